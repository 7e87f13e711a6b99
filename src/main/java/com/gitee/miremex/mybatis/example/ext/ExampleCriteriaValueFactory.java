/*
 * Keeps one shared instance of each criteria handler class, keyed by class name, so every
 * annotated field that names the same handler reuses one object instead of creating a new one per
 * call.
 */
package com.gitee.miremex.mybatis.example.ext;

import com.gitee.miremex.mybatis.example.ext.analytical.IExampleCriteriaValue;
import com.gitee.miremex.mybatis.example.ext.util.ClassUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ExampleCriteriaValueFactory {

	/**
	 * Thread-safe map, since toExample may run on several threads at once; it grows by one entry
	 * per distinct handler class.
	 */
	private static Map<String, IExampleCriteriaValue> map = new ConcurrentHashMap<>(4, 1);

	private ExampleCriteriaValueFactory() {
	}

	/**
	 * 获取例子表达式
	 *
	 * @param clazz {@linkplain Class}
	 */
	public static IExampleCriteriaValue getExampleCriteriaValue(Class<? extends IExampleCriteriaValue> clazz) {
		IExampleCriteriaValue exampleCriteriaValue = map.get(clazz.getName());
		// On a miss the handler is created through ClassUtils.newInstance and stored, so later
		// lookups for that class name skip construction.
		if (null == exampleCriteriaValue) {
			exampleCriteriaValue = ClassUtils.newInstance(clazz);
			map.put(clazz.getName(), exampleCriteriaValue);
		}
		return exampleCriteriaValue;
	}
}
