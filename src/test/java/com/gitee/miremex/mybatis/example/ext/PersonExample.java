/*
 * createCriteria appends a new Criteria to oredCriteria and returns it. Each andXxx method then
 * records one string through addCriterion and returns the same Criteria, so calls can be chained.
 */
package com.gitee.miremex.mybatis.example.ext;

import java.util.ArrayList;
import java.util.List;

/**
 * An example in the shape MyBatis Generator writes, holding only the methods the tests call. Each
 * condition is recorded as "condition value".
 */
public class PersonExample {

	protected List<Criteria> oredCriteria = new ArrayList<>();

	public List<Criteria> getOredCriteria() {
		return oredCriteria;
	}

	/**
	 * Each call appends, so the tests' check for size 1 means only one criteria was created.
	 */
	public Criteria createCriteria() {
		Criteria criteria = new Criteria();
		oredCriteria.add(criteria);
		return criteria;
	}

	protected abstract static class GeneratedCriteria {

		protected List<String> criteria = new ArrayList<>();

		public List<String> getCriteria() {
			return criteria;
		}

		protected void addCriterion(String condition, Object value) {
			// The condition and value are joined with one space: "age >" and 18 give "age > 18",
			// and a list prints as [1, 2].
			criteria.add(condition + " " + value);
		}

		public Criteria andNameEqualTo(String value) {
			addCriterion("name =", value);
			// The cast holds because Criteria is the only concrete subclass.
			return (Criteria) this;
		}

		public Criteria andAgeGreaterThan(Integer value) {
			addCriterion("age >", value);
			return (Criteria) this;
		}

		public Criteria andIdNotIn(List<Integer> values) {
			addCriterion("id not in", values);
			return (Criteria) this;
		}

		public Criteria andEmailLike(String value) {
			addCriterion("email like", value);
			return (Criteria) this;
		}
	}

	public static class Criteria extends GeneratedCriteria {
	}
}
