package dradelia.entity.problemelement;

import dradelia.entity.problemelement.entities.ProblemElement;

import java.util.Set;

/**
 * The key of one alternative, one expert and one criterion, whatever the order they are given in.
 */
public class ProblemElementKey {

	/** The elements. */
	private final Set<ProblemElement> elements;

	public ProblemElementKey(ProblemElement a, ProblemElement b, ProblemElement c) {
		elements = Set.of(a, b, c);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ProblemElementKey && elements.equals(((ProblemElementKey) o).elements);
	}

	@Override
	public int hashCode() {
		return elements.hashCode();
	}
}
