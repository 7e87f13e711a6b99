package com.gitee.miremex.mybatis.example.ext.annotation;

import com.gitee.miremex.mybatis.example.ext.analytical.ExampleCriteriaValueImpl4In;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * {设置},示例表达式属性
 * in
 */
@Target({ElementType.FIELD, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@ExampleAnalytical(ExampleCriteriaValueImpl4In.class)
public @interface AndIn {
    /**
     * 字段名
     */
    String property() default "";
}
