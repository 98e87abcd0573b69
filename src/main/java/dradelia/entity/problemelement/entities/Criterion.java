package dradelia.entity.problemelement.entities;

/**
 * A criterion of the problem.
 */
public class Criterion extends ProblemElement {

	/** The type. */
	public static final String Type = "Criterion";

	public Criterion(String name, ProblemElement parent, int order) {
		super(Type, name, parent, order);
	}
}
