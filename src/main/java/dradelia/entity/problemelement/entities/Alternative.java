package dradelia.entity.problemelement.entities;

/**
 * An alternative of the problem.
 */
public class Alternative extends ProblemElement {

	/** The type. */
	public static final String Type = "Alternative";

	public Alternative(String name, ProblemElement parent, int order) {
		super(Type, name, parent, order);
	}
}
