/*
 * Adds single-value comparisons such as equalTo, greaterThan and lessThanOrEqualTo. It finds the
 * matching criteria method through reflection and passes it the field value unchanged.
 */
package com.gitee.miremex.mybatis.example.ext.analytical;

import com.gitee.miremex.mybatis.example.ext.util.SimpleReflectionUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * 单值比较
 */
public class ExampleCriteriaValueImpl4Object implements IExampleCriteriaValue {

	@Override
	public void setForTk(Annotation annotation, Object criteria, String fieldName, Object fieldValue) {
		final String methodName = lowerCaseForFirst(annotation.annotationType().getSimpleName());
		// In the Tk path the value is declared as Object, so one (String, Object) method per
		// annotation accepts a field value of any type.
		final Method method = SimpleReflectionUtils.findMethod(criteria.getClass(), methodName, String.class, Object.class);
		SimpleReflectionUtils.invokeMethod(method, criteria, fieldName, fieldValue);
	}

	@Override
	public void set(Annotation annotation, Object criteria, String fieldName, Object fieldValue) {
		// The parameter type searched for is the value's runtime class, such as Integer for a
		// boxed int, not the field's declared type. The generated method's parameter type must
		// therefore fit that runtime class.
		final Method method = SimpleReflectionUtils.findMethod(criteria.getClass(), getMethodName(annotation, fieldName), fieldValue.getClass());
		SimpleReflectionUtils.invokeMethod(method, criteria, fieldValue);
	}

}
