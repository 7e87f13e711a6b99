/*
 * Marks a field for a like condition. The field value is wrapped in percent signs by
 * ExampleCriteriaValueImpl4Like according to type(), and property() can override the field name.
 */
package com.gitee.miremex.mybatis.example.ext.annotation;

import com.gitee.miremex.mybatis.example.ext.analytical.ExampleCriteriaValueImpl4Like;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * {设置},示例表达式属性
 * like
 */
@Target({ElementType.FIELD, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@ExampleAnalytical(ExampleCriteriaValueImpl4Like.class)
public @interface AndLike {

    // Chooses where percent signs go: with the default all, a value of abc becomes %abc%, and
    // noPercent passes abc through unchanged.
    ExampleCriteriaValueImpl4Like.Type type() default ExampleCriteriaValueImpl4Like.Type.all;

    /**
     * 字段名
     */
    String property() default "";
}
