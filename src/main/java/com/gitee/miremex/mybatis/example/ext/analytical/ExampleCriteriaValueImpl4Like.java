/*
 * Adds AndLike and AndNotLike conditions. formatValue first wraps the field value in percent signs
 * according to the annotation's type(), then the result is passed to the reflectively found
 * criteria method. setForTk looks up a (String, String) method by the annotation's simple name and
 * passes the field name. set looks up a single-String method named by getMethodName.
 */
package com.gitee.miremex.mybatis.example.ext.analytical;

import com.gitee.miremex.mybatis.example.ext.annotation.AndLike;
import com.gitee.miremex.mybatis.example.ext.annotation.AndNotLike;
import com.gitee.miremex.mybatis.example.ext.util.SimpleReflectionUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * 包含
 */
public class ExampleCriteriaValueImpl4Like implements IExampleCriteriaValue {

	private static final char PERCENT = '%';

	/**
	 * With the Tk path, one (String, String) method per annotation type receives both the name and
	 * the formatted pattern.
	 */
	@Override
	public void setForTk(Annotation annotation, Object criteria, String fieldName, Object fieldValue) {
		final String methodName = lowerCaseForFirst(annotation.annotationType().getSimpleName());
		final Method method = SimpleReflectionUtils.findMethod(criteria.getClass(), methodName, String.class, String.class);
		SimpleReflectionUtils.invokeMethod(method, criteria, fieldName, formatValue(annotation, fieldValue));
	}

	@Override
	public void set(Annotation annotation, Object criteria, String fieldName, Object fieldValue) {
		// The parameter type is always String because formatValue returns a String, whatever type
		// the field has.
		final Method method = SimpleReflectionUtils.findMethod(criteria.getClass(), getMethodName(annotation, fieldName), String.class);
		SimpleReflectionUtils.invokeMethod(method, criteria, formatValue(annotation, fieldValue));
	}

	/**
	 * Any annotation other than AndLike or AndNotLike is rejected here, so a new like-style
	 * annotation must also be handled in this chain.
	 */
	private String formatValue(Annotation annotation, Object fieldValue) {
		final Type type;
		if (annotation instanceof AndLike) {
			type = ((AndLike) annotation).type();
		} else if (annotation instanceof AndNotLike) {
			type = ((AndNotLike) annotation).type();
		} else {
			throw new IllegalArgumentException(String.format("%s中没有ExampleCriteriaValueImpl4Like.Type属性，出现错误", annotation.annotationType().getName()));
		}
		// StringBuilder.append(Object) uses String.valueOf, so a non-String value such as 42 is
		// turned into text, for example "%42%".
		StringBuilder fieldValueSb = new StringBuilder();
		switch (type) {
			// For the value abc this gives %abc%, a contains match.
			case all:
				fieldValueSb.append(PERCENT);
				fieldValueSb.append(fieldValue);
				fieldValueSb.append(PERCENT);
				break;
			// For abc this gives abc%, a starts-with match.
			case prefix:
				fieldValueSb.append(fieldValue);
				fieldValueSb.append(PERCENT);
				break;
			// For abc this gives %abc, an ends-with match.
			case suffix:
				fieldValueSb.append(PERCENT);
				fieldValueSb.append(fieldValue);
				break;
			// The value is used as is, so any wildcards must already be inside the field value.
			case noPercent:
			default:
				fieldValueSb.append(fieldValue);
				break;
		}
		return fieldValueSb.toString();
	}

	/**
	 * Values returned by the type() element of AndLike and AndNotLike; both default to all.
	 */
	public enum Type {
		all,
		prefix,
		suffix,
		noPercent
	}
}
