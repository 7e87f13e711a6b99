/*
 * Checks toExample in the MyBatis Generator style, with PersonExample as the example type. Each
 * non-null annotated field is expected to call the matching andXxx method on one criteria. A raw
 * MybatisExample, or AndIn on a field that is not a List, is expected to be refused with
 * IllegalArgumentException.
 */
package com.gitee.miremex.mybatis.example.ext;

import com.gitee.miremex.mybatis.example.ext.annotation.AndEqualTo;
import com.gitee.miremex.mybatis.example.ext.annotation.AndGreaterThan;
import com.gitee.miremex.mybatis.example.ext.annotation.AndIn;
import com.gitee.miremex.mybatis.example.ext.annotation.AndLessThan;
import com.gitee.miremex.mybatis.example.ext.annotation.AndLike;
import com.gitee.miremex.mybatis.example.ext.annotation.AndNotIn;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class MybatisExampleTest {

	// Its full name (...ext.MybatisExampleTest$Labelled) starts with MybatisExample's, and it is listed first.
	interface Labelled {
	}

	public static class PersonQuery implements Labelled, MybatisExample<PersonExample> {
		@AndEqualTo(property = "name")
		private String personName = "Ann";
		// Only the first condition annotation on a field is applied.
		@AndGreaterThan
		@AndLessThan
		private Integer age = 18;
		/**
		 * The List value goes to andIdNotIn(List<Integer>) and prints as [1, 2].
		 */
		@AndNotIn
		private List<Integer> id = Arrays.asList(1, 2);
		@AndLike
		private String email = "ex";
		/**
		 * Null, and PersonExample has no andScoreLessThan, so the test only passes if this field
		 * is skipped.
		 */
		@AndLessThan
		private Integer score;
	}

	@Test
	void toExampleAddsOneConditionPerNonNullField() {
		PersonExample example = new PersonQuery().toExample();

		assertEquals(1, example.getOredCriteria().size());
		assertEquals(Arrays.asList("name = Ann", "age > 18", "id not in [1, 2]", "email like %ex%"),
			example.getOredCriteria().get(0).getCriteria());
	}

	/**
	 * Without a type argument there is no example class to build, and the test expects
	 * IllegalArgumentException.
	 */
	@SuppressWarnings("rawtypes")
	public static class RawQuery implements MybatisExample {
	}

	public static class NotListQuery implements MybatisExample<PersonExample> {
		/**
		 * The value is a String, not a List, which the test expects to be refused.
		 */
		@AndIn
		private String id = "1";
	}

	@Test
	void toExampleRefusesMissingTypeArgumentAndInOnNonList() {
		assertThrows(IllegalArgumentException.class, () -> new RawQuery().toExample());
		assertThrows(IllegalArgumentException.class, () -> new NotListQuery().toExample());
	}
}
