package com.gitee.miremex.mybatis.example.ext.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * 反射工具: finds and calls public methods and reads fields. Every reflection failure is thrown as
 * IllegalArgumentException with its cause.
 */
public abstract class SimpleReflectionUtils {

	/**
	 * 查找公有方法, 包括继承的方法
	 *
	 * @param clazz      对象Class
	 * @param name       方法名
	 * @param paramTypes 参数类型
	 * @return Method
	 */
	public static Method findMethod(Class<?> clazz, String name, Class<?>... paramTypes) {
		try {
			return clazz.getMethod(name, paramTypes);
		} catch (Exception e) {
			String msg = "查找方法出现异常:" + clazz + "." + name + " ;参数类型为" + Arrays.toString(paramTypes);
			throw new IllegalArgumentException(msg, e);
		}
	}

	/**
	 * 调用方法
	 *
	 * @param method 方法
	 * @param target 对象
	 * @param args   参数
	 * @return T 方法的返回值
	 */
	@SuppressWarnings("unchecked")
	public static <T> T invokeMethod(Method method, Object target, Object... args) {
		try {
			return (T) method.invoke(target, args);
		} catch (Exception e) {
			String msg = "调用方法出现异常:" + method;
			throw new IllegalArgumentException(msg, e);
		}
	}

	/**
	 * 调用无参方法
	 *
	 * @param clazz      对象Class
	 * @param target     对象
	 * @param methodName 方法名
	 * @return T 方法的返回值
	 */
	public static <T> T invokeMethod(Class<?> clazz, Object target, String methodName) {
		return invokeMethod(findMethod(clazz, methodName), target);
	}

	/**
	 * 遍历类及其父类声明的字段
	 *
	 * @param clazz    对象Class
	 * @param callback 回调
	 */
	public static void doWithFields(Class<?> clazz, FieldCallback callback) {
		for (Class<?> current = clazz; null != current; current = current.getSuperclass()) {
			for (Field field : current.getDeclaredFields()) {
				callback.doWith(field);
			}
		}
	}

	/**
	 * 获取字段值
	 *
	 * @param field  字段
	 * @param target 对象
	 * @return Object
	 */
	public static Object getField(Field field, Object target) {
		try {
			return field.get(target);
		} catch (Exception e) {
			String msg = "获取字段值出现异常:" + field;
			throw new IllegalArgumentException(msg, e);
		}
	}

	/**
	 * 字段回调
	 */
	@FunctionalInterface
	public interface FieldCallback {
		void doWith(Field field);
	}
}
