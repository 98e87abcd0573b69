package dradelia.entity.problemelement.entities;

/**
 * An expert of the problem.
 */
public class Expert extends ProblemElement {

	/** The type. */
	public static final String Type = "Expert";

	public Expert(String name, ProblemElement parent, int order) {
		super(Type, name, parent, order);
	}
}
