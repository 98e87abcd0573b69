package dradelia.entity.problemelement.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The Class ProblemElementHelper.
 */
public class ProblemElementHelper {

	/** The types in the order in which each follows the one before, the last followed by the first. */
	private static final List<String> CYCLE = List.of(Alternative.Type, Expert.Type, Criterion.Type);

	/**
	 * @return the type itself, the type that follows it when next, or the one after that when
	 *         next and nextnext
	 */
	public static String getNextType(String type, boolean next, boolean nextnext) {
		int steps = next ? (nextnext ? 2 : 1) : 0;
		return CYCLE.get((CYCLE.indexOf(type) + steps) % CYCLE.size());
	}

	/**
	 * @return a copy of the elements in the order in which the problem defined them
	 */
	public static ProblemElement[] getAsUserOrdered(ProblemElement[] elements) {
		ProblemElement[] ordered = elements.clone();
		Arrays.sort(ordered, Comparator.comparingInt(ProblemElement::getOrder));
		return ordered;
	}
}
