/*
 * Turns an object with annotated fields into a query example object. toExample reads the Example
 * type argument that the implementing class gives this interface and creates an instance of it. It
 * calls that instance's createCriteria, then visits each field. Each non-null field that carries a
 * qualifying annotation is passed to the handler class named by that annotation's
 * ExampleAnalytical meta-annotation. The handler adds one condition to the shared criteria object
 * through its set method.
 */
package com.gitee.miremex.mybatis.example.ext;

import com.gitee.miremex.mybatis.example.ext.analytical.IExampleCriteriaValue;
import com.gitee.miremex.mybatis.example.ext.annotation.ExampleAnalytical;
import com.gitee.miremex.mybatis.example.ext.util.ClassUtils;
import com.gitee.miremex.mybatis.example.ext.util.SimpleReflectionUtils;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 转换工具接口
 */
public interface MybatisExample<Example> extends Serializable {
	/**
	 * 转换例子类
	 */
	default Example toExample() {
		final Class<?> thisClass = getClass();
		final Type[] actualTypeArguments = ClassUtils.getGenericInterfaceActualTypeArguments(thisClass, MybatisExample.class);
		// A null result means the implementing class never supplied the generic argument, so the
		// example class cannot be found.
		if (null == actualTypeArguments) {
			throw new IllegalArgumentException(String.format("%s比需填写%s的泛型", thisClass.getName(), MybatisExample.class.getSimpleName()));
		}
		//例子表达式
		@SuppressWarnings("unchecked")
		final Class<Example> exampleClass = (Class) actualTypeArguments[0];
		final Example example = ClassUtils.newInstance(exampleClass);
		// Every handler call below writes into this single criteria object, so all field
		// conditions end up in the same criteria of the example.
		final Object exampleCriteria = SimpleReflectionUtils.invokeMethod(exampleClass, example, "createCriteria");
		SimpleReflectionUtils.doWithFields(thisClass, field -> {
			field.setAccessible(true);
			final Object fieldValue = SimpleReflectionUtils.getField(field, this);
			// Fields left null add no condition, so unset filter fields are simply ignored.
			if (null == fieldValue) {
				return;
			}
			for (Annotation annotation : field.getAnnotations()) {
				final Class<? extends Annotation> annotationType = annotation.annotationType();
				// Only annotations whose own type is marked with ExampleAnalytical are handled;
				// any other annotation on the field is passed over.
				final ExampleAnalytical exampleAnalytical = annotationType.getAnnotation(ExampleAnalytical.class);
				if (null == exampleAnalytical) {
					continue;
				}
				final IExampleCriteriaValue exampleCriteriaValue = ExampleCriteriaValueFactory.getExampleCriteriaValue(exampleAnalytical.value());
				// The property element is read reflectively, so each qualifying annotation type
				// needs a property() element; an empty value falls back to the Java field name.
				final String property = SimpleReflectionUtils.invokeMethod(annotationType, annotation, "property");
				final String fieldName;
				if (null != property && !"".equals(property)) {
					fieldName = property;
				} else {
					fieldName = field.getName();
				}
				exampleCriteriaValue.set(annotation, exampleCriteria, fieldName, fieldValue);
				// Only the first qualifying annotation that getAnnotations() returns is applied,
				// so a field with two condition annotations yields one condition.
				break;
			}
		});
		return example;
	}
}
