package dradelia.entity.problemelement.entities;

/**
 * A problem element that stands for no real element.
 */
public class FakeProblemElement extends ProblemElement {

	public FakeProblemElement(String type) {
		super(type, "", null, -1);
	}
}
