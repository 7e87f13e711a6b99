/*
 * Checks that toExample on a query object implementing MybatisExampleForTk turns each non-null
 * annotated field, inherited ones included, into one condition of a tk.mybatis Example for Person.
 * Person is registered once before the tests, and conditions reads the result back as comparable
 * strings. A caller-defined annotation is wired to a recording handler to check that it is reached
 * and that its handler is made only once.
 */
package com.gitee.miremex.mybatis.example.ext;

import com.gitee.miremex.mybatis.example.ext.analytical.ExampleCriteriaValueImpl4Like.Type;
import com.gitee.miremex.mybatis.example.ext.analytical.IExampleCriteriaValue;
import com.gitee.miremex.mybatis.example.ext.annotation.AndEqualTo;
import com.gitee.miremex.mybatis.example.ext.annotation.AndIn;
import com.gitee.miremex.mybatis.example.ext.annotation.AndLessThanOrEqualTo;
import com.gitee.miremex.mybatis.example.ext.annotation.AndLike;
import com.gitee.miremex.mybatis.example.ext.annotation.AndNotLike;
import com.gitee.miremex.mybatis.example.ext.annotation.ExampleAnalytical;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import tk.mybatis.mapper.entity.Config;
import tk.mybatis.mapper.entity.Example;
import tk.mybatis.mapper.mapperhelper.EntityHelper;

import javax.persistence.Id;
import javax.persistence.Table;
import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MybatisExampleForTkTest {

	@Table(name = "person")
	public static class Person {
		@Id
		private Integer id;
		private String name;
		private Integer age;
		private String email;
	}

	@BeforeAll
	static void registerEntity() {
		// tk.mybatis Example reads Person's table and columns from this registry, so registration
		// has to happen before any test builds one.
		EntityHelper.initEntityNameMap(Person.class, new Config());
	}

	/**
	 * Each condition of the example's one criteria as "condition value".
	 */
	private static List<String> conditions(Example example) {
		// Fails unless the example holds exactly one criteria, so all conditions must have been
		// added to the same one.
		assertEquals(1, example.getOredCriteria().size());
		List<String> conditions = new ArrayList<>();
		for (Example.Criterion criterion : example.getOredCriteria().get(0).getCriteria()) {
			// Trimming and collapsing whitespace keeps the result independent of the condition's
			// spacing; e.g. condition name = and value Ann give "name = Ann", and a collection
			// value prints as [1, 2].
			conditions.add(criterion.getCondition().trim().replaceAll("\\s+", " ") + " " + criterion.getValue());
		}
		return conditions;
	}

	/**
	 * Its age has a value and sits in the superclass; the expected list puts "age <= 30" last,
	 * after all of PersonQuery's own fields.
	 */
	public static class BaseQuery {
		@AndLessThanOrEqualTo
		private Integer age = 30;
	}

	public static class PersonQuery extends BaseQuery implements MybatisExampleForTk<Person, Example> {
		/**
		 * property overrides the field name, so personName yields "name = Ann" rather than a
		 * personName condition.
		 */
		@AndEqualTo(property = "name")
		private String personName = "Ann";
		/**
		 * A LinkedHashSet keeps 1 before 2, so the value prints as [1, 2] in a fixed order.
		 */
		@AndIn
		private Set<Integer> id = new LinkedHashSet<>(Arrays.asList(1, 2));
		/**
		 * With no type given, the value gets percent signs on both sides: ex becomes %ex%.
		 */
		@AndLike
		private String email = "ex";
		/**
		 * Left null, so it adds no equality condition; only the inherited age <= 30 appears.
		 */
		@AndEqualTo
		private Integer age;
	}

	@Test
	void toExampleAddsOneConditionPerNonNullFieldIncludingInherited() {
		assertEquals(Arrays.asList("name = Ann", "id in [1, 2]", "email like %ex%", "age <= 30"),
			conditions(new PersonQuery().toExample()));
	}

	/**
	 * All four fields hold ab, so the expected strings differ only in the operator and where the
	 * percent signs go.
	 */
	public static class LikeQuery implements MybatisExampleForTk<Person, Example> {
		@AndLike(property = "name")
		private String all = "ab";
		/**
		 * As the test below expects, prefix gives ab%, suffix gives %ab and noPercent leaves ab
		 * unchanged.
		 */
		@AndLike(property = "name", type = Type.prefix)
		private String prefix = "ab";
		@AndNotLike(property = "email", type = Type.suffix)
		private String suffix = "ab";
		@AndNotLike(property = "email", type = Type.noPercent)
		private String noPercent = "ab";
	}

	@Test
	void likeTypePlacesPercent() {
		assertEquals(Arrays.asList("name like %ab%", "name like ab%", "email not like %ab", "email not like ab"),
			conditions(new LikeQuery().toExample()));
	}

	/**
	 * Runtime retention lets reflection see it on the field; ExampleAnalytical points it at
	 * RecordingHandler, whose calls the last test counts.
	 */
	@Target(ElementType.FIELD)
	@Retention(RetentionPolicy.RUNTIME)
	@ExampleAnalytical(RecordingHandler.class)
	public @interface AndRecorded {
		String property() default "";
	}

	public static class RecordingHandler implements IExampleCriteriaValue {
		/**
		 * Static so the counts span both toExample calls; they are never reset, so only one test
		 * may use this handler.
		 */
		static int instances;
		static final List<String> received = new ArrayList<>();

		public RecordingHandler() {
			instances++;
		}

		/**
		 * Left empty because only the tk path, setForTk, is exercised here.
		 */
		@Override
		public void set(Annotation annotation, Object criteria, String fieldName, Object fieldValue) {
		}

		@Override
		public void setForTk(Annotation annotation, Object criteria, String fieldName, Object fieldValue) {
			received.add(fieldName + "=" + fieldValue);
		}
	}

	public static class RecordedQuery implements MybatisExampleForTk<Person, Example> {
		/**
		 * The handler is expected to receive the property age, not the field name years.
		 */
		@AndRecorded(property = "age")
		private Integer years = 5;
	}

	@Test
	void callersAnnotationReachesItsHandlerMadeOnce() {
		// Two calls, so a handler created per call would show up as two instances.
		new RecordedQuery().toExample();
		new RecordedQuery().toExample();

		assertEquals(1, RecordingHandler.instances);
		assertEquals(Arrays.asList("age=5", "age=5"), RecordingHandler.received);
	}
}
