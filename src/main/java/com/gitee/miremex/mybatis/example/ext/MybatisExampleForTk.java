/*
 * Does the same field-to-criteria conversion as MybatisExample, but for example classes that are
 * built from an entity class. It reads two type arguments from the implementing class's
 * declaration of this interface: the entity class first, then the example class. It passes the
 * entity class into the example's construction and calls createCriteria. Each non-null field with
 * a qualifying annotation goes to its handler's setForTk, which receives the property or field
 * name as a separate argument.
 */
package com.gitee.miremex.mybatis.example.ext;

import com.gitee.miremex.mybatis.example.ext.analytical.IExampleCriteriaValue;
import com.gitee.miremex.mybatis.example.ext.annotation.ExampleAnalytical;
import com.gitee.miremex.mybatis.example.ext.util.ClassUtils;
import com.gitee.miremex.mybatis.example.ext.util.SimpleReflectionUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface MybatisExampleForTk<Entity,Example> extends MybatisExample<Example> {

	/**
	 * Replaces the parent's version because that one reads only a single type argument and calls
	 * set instead of setForTk.
	 */
	@Override
	default Example toExample() {
		final Class<?> thisClass = getClass();
		final Type[] actualTypeArguments = ClassUtils.getGenericInterfaceActualTypeArguments(thisClass, MybatisExampleForTk.class);
		if (null == actualTypeArguments) {
			throw new IllegalArgumentException(String.format("%s比需填写%s的泛型", thisClass.getName(), MybatisExampleForTk.class.getSimpleName()));
		}
		// The index order follows the declaration MybatisExampleForTk<Entity,Example>, so swapping
		// the generics in an implementing class would swap these two classes.
		final Class<Entity> entityClass = (Class) actualTypeArguments[0];
		final Class<Example> exampleClass = (Class) actualTypeArguments[1];
		// The entity class is handed to ClassUtils.newInstance together with the example class,
		// unlike the single-argument creation in MybatisExample.
		final Example example = ClassUtils.newInstance(exampleClass, entityClass);
		final Object exampleCriteria = SimpleReflectionUtils.invokeMethod(exampleClass, example, "createCriteria");
		SimpleReflectionUtils.doWithFields(thisClass, field -> {
			field.setAccessible(true);
			final Object fieldValue = SimpleReflectionUtils.getField(field, this);
			if (null == fieldValue) {
				return;
			}
			for (Annotation annotation : field.getAnnotations()) {
				final Class<? extends Annotation> annotationType = annotation.annotationType();
				final ExampleAnalytical exampleAnalytical = annotationType.getAnnotation(ExampleAnalytical.class);
				if (null == exampleAnalytical) {
					continue;
				}
				final IExampleCriteriaValue exampleCriteriaValue = ExampleCriteriaValueFactory.getExampleCriteriaValue(exampleAnalytical.value());
				final String property = SimpleReflectionUtils.invokeMethod(annotationType, annotation, "property");
				final String fieldName;
				if (null != property && !"".equals(property)) {
					fieldName = property;
				} else {
					fieldName = field.getName();
				}
				// setForTk receives the resolved name as a plain argument, so the criteria method
				// it calls takes the name as its first parameter.
				exampleCriteriaValue.setForTk(annotation, exampleCriteria, fieldName, fieldValue);
				break;
			}
		});
		return example;
	}
}
