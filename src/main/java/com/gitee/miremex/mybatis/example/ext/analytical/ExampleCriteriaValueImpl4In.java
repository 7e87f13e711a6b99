/*
 * Adds AndIn and AndNotIn conditions by finding and invoking, through reflection, the criteria
 * method that takes a collection of values. The Tk path and the plain path differ in the
 * collection type they accept and in how the method signature is looked up.
 */
package com.gitee.miremex.mybatis.example.ext.analytical;

import com.gitee.miremex.mybatis.example.ext.util.SimpleReflectionUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 包含
 */
public class ExampleCriteriaValueImpl4In implements IExampleCriteriaValue {

	@Override
	public void setForTk(Annotation annotation, Object criteria, String fieldName, Object fieldValue) {
		// The method name comes from the annotation's simple name through lowerCaseForFirst, so
		// one handler serves both AndIn and AndNotIn.
		final String methodName = lowerCaseForFirst(annotation.annotationType().getSimpleName());
		if (fieldValue instanceof Iterable) {
			// The lookup requires a (String, Iterable) signature; the field name is passed as the
			// first argument.
			final Method method = SimpleReflectionUtils.findMethod(criteria.getClass(), methodName, String.class, Iterable.class);
			SimpleReflectionUtils.invokeMethod(method, criteria, fieldName, fieldValue);
			return;
		} else {
			throw new IllegalArgumentException(String.format("%s的值不是%s类型，出现错误",
				fieldName, Iterable.class));
		}
	}

	@Override
	public void set(Annotation annotation, Object criteria, String fieldName, Object fieldValue) {
		// This path accepts only a List, so a Set field fails here even though setForTk would
		// accept it.
		if (fieldValue instanceof List) {
			// getMethodName builds the name from both the annotation and the field, and the lookup
			// expects a single List parameter.
			final Method method = SimpleReflectionUtils.findMethod(criteria.getClass(), getMethodName(annotation, fieldName), List.class);
			SimpleReflectionUtils.invokeMethod(method, criteria, fieldValue);
			return;
		} else {
			throw new IllegalArgumentException(String.format("%s的值不是%s类型，出现错误",
				fieldName, List.class));
		}
	}

}
