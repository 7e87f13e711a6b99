package com.gitee.miremex.mybatis.example.ext.analytical;

import java.lang.annotation.Annotation;

/**
 * 例子表达式处理接口: adds the condition of one annotated field to an example's criteria. One
 * instance is made per class by ExampleCriteriaValueFactory and reused, so it holds no state.
 */
public interface IExampleCriteriaValue {

	/**
	 * 设置 MyBatis Generator 例子的条件
	 *
	 * @param annotation 字段上的注解
	 * @param criteria   createCriteria 得到的条件
	 * @param fieldName  属性名
	 * @param fieldValue 字段值, 不为 null
	 */
	void set(Annotation annotation, Object criteria, String fieldName, Object fieldValue);

	/**
	 * 设置 tk.mybatis 例子的条件, 属性名作为参数传入
	 *
	 * @param annotation 字段上的注解
	 * @param criteria   createCriteria 得到的条件
	 * @param fieldName  属性名
	 * @param fieldValue 字段值, 不为 null
	 */
	void setForTk(Annotation annotation, Object criteria, String fieldName, Object fieldValue);

	/**
	 * 首字母小写, e.g. AndEqualTo gives andEqualTo
	 *
	 * @param str 文本
	 */
	default String lowerCaseForFirst(String str) {
		return Character.toLowerCase(str.charAt(0)) + str.substring(1);
	}

	/**
	 * MyBatis Generator 的条件方法名: and + the property with its first letter upper-cased + the
	 * annotation's simple name after its leading And, e.g. AndEqualTo on userName gives
	 * andUserNameEqualTo.
	 *
	 * @param annotation 字段上的注解
	 * @param fieldName  属性名
	 */
	default String getMethodName(Annotation annotation, String fieldName) {
		return "and" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1)
			+ annotation.annotationType().getSimpleName().substring("And".length());
	}
}
