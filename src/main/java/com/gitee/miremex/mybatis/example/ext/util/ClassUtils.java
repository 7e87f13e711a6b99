package com.gitee.miremex.mybatis.example.ext.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public abstract class ClassUtils {

    /**
     * 获取类直接实现的指定接口的泛型实参，未找到或接口无泛型时返回 null
     * @param objClazz 对象Class
     * @param interfaceClazz 接口Class
     * @return Type[]
     */
    public static Type[] getGenericInterfaceActualTypeArguments(Class<?> objClazz, Class<?> interfaceClazz) {
        Type[] actualTypeArguments = null;
        for (Type param : objClazz.getGenericInterfaces()) {
            // A parameterized interface is compared by its raw type, such as Mapper for "Mapper<Foo>".
            Type rawType = param instanceof ParameterizedType ? ((ParameterizedType) param).getRawType() : param;
            if (rawType == interfaceClazz) {
                if (param instanceof ParameterizedType) {
                    actualTypeArguments = ((ParameterizedType) param).getActualTypeArguments();
                }
                // An interface is implemented only once, so a raw match returns null.
                break;
            }
        }
        return actualTypeArguments;
    }
    
    /**
     * 实例化泛型
     * @Title: newInstance 
     * @param clazz 对象Class
     * @return T
     */
    public static <T> T newInstance(final Class<T> clazz)  {
        try {
            return clazz.newInstance();
        } catch (Exception e) {
            String msg = "实例化泛型出现异常:" + clazz;
            throw new IllegalArgumentException(msg, e);
        } 
    }
    
    /**
     * 根据constructor函数实例化泛型
     * @Title: newInstance 
     * @param clazz 对象Class
     * @param initargs 构造函数参数
     * @return T
     */
    public static <T> T newInstance(final Class<T> clazz, Object... initargs)  {
    	Class<?>[] parameterTypes = new Class[initargs.length];
    	for(int i=0; i<initargs.length; i++) {
    		// Exact runtime classes are used, so a null argument throws here, outside the try, and
    		// an Integer will not match an int parameter.
    		parameterTypes[i] = initargs[i].getClass();
    	}
        try {
        	Constructor<T> constructor = clazz.getConstructor(parameterTypes);
            return constructor.newInstance(initargs);
        } catch (Exception e) {
            String msg = "根据构造函数实例泛型出现异常:" + clazz + " ;参数类型为" + Arrays.toString(parameterTypes);
            throw new IllegalArgumentException(msg, e);
        } 
    }
}
