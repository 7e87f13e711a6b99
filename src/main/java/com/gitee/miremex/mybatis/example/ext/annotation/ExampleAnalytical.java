/*
 * Meta-annotation that names the handler class which converts a condition annotation into a
 * criteria call.
 */
package com.gitee.miremex.mybatis.example.ext.annotation;

import com.gitee.miremex.mybatis.example.ext.analytical.IExampleCriteriaValue;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Placed only on annotation types, so toExample finds it through annotationType() and not on
 * fields directly.
 */
@Target({ElementType.ANNOTATION_TYPE})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ExampleAnalytical {
    /**
     * 解析方式
     *
     * @return 处理类
     */
    Class<? extends IExampleCriteriaValue> value();
}
