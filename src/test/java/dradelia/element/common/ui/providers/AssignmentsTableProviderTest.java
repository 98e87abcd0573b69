/*
 * Checks the assignments table provider. For an alternative, expert or criterion, it builds
 * horizontal and vertical headers from the other two kinds of element and fills each cell with the
 * valuation text of the key they form. Transposing swaps the view, while key lookup stays in the
 * untransposed orientation.
 */
package dradelia.element.common.ui.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dradelia.Workbench;
import dradelia.entity.problemelement.ProblemElementKey;
import dradelia.entity.problemelement.entities.Alternative;
import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.Expert;
import dradelia.entity.valuation.Valuation;
import dradelia.helper.wtable.cell.WTableCell;

import java.io.IOException;
import java.util.Arrays;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.junit.Test;

public class AssignmentsTableProviderTest {

	private final IEclipseContext context = Workbench.window();

	/**
	 * This constructor exists only to declare the exception, because a constructor must declare
	 * the checked exceptions that its instance field initialisers can throw.
	 */
	public AssignmentsTableProviderTest() throws IOException {
	}

	private AssignmentsTableProvider provider(String type, String name) {
		AssignmentsTableProvider provider = ContextInjectionFactory.make(AssignmentsTableProvider.class, context);
		provider.show(Valuation.Fields.Valuation.toString());
		provider.prepareTableContent(Workbench.element(context, type, name));
		return provider;
	}

	private static String table(AssignmentsTableProvider provider) {
		// Joins the horizontal headers, the vertical headers and the cell texts; each inner list
		// of cells is one column read top to bottom, and an empty cell prints as null.
		return Arrays.toString(provider.getTableHeaderH()) + Arrays.toString(provider.getTableHeaderV())
				+ Arrays.toString(provider.getTableValuations().stream().map(c -> c.stream().map(WTableCell::getText).toList()).toArray());
	}

	@Test
	public void headersAreTheLeavesOfTheNextTypesAndCellsTheValuationsOfTheirKeys() {
		assertEquals("[Panel/Ann, Panel/Bob, Carl][Comfort/Seats, Comfort/Noise, Price]"
				+ "[[7, null, good], [fair, null, null], [null, null, null]]", table(provider(Alternative.Type, "Car A")));
		// For Panel/Ann, the 5 sits in the second column, second row, which is the key Panel/Ann,
		// Car B, Comfort/Noise.
		assertEquals("[Comfort/Seats, Comfort/Noise, Price][Car A, Car B, Car C]"
				+ "[[7, null, null], [null, 5, null], [good, null, null]]", table(provider(Expert.Type, "Panel/Ann")));
		assertEquals("[Car A, Car B, Car C][Panel/Ann, Panel/Bob, Carl]"
				+ "[[7, fair, null], [null, null, null], [null, null, null]]", table(provider(Criterion.Type, "Comfort/Seats")));
	}

	@Test
	public void transposeSwapsCellsAndHeadersWhileGetPekKeepsTheOriginalOrientation() {
		AssignmentsTableProvider provider = provider(Alternative.Type, "Car A");
		ProblemElementKey bobSeats = new ProblemElementKey(Workbench.element(context, Expert.Type, "Panel/Bob"),
				Workbench.element(context, Alternative.Type, "Car A"), Workbench.element(context, Criterion.Type, "Comfort/Seats"));
		// getPek takes the column and then the row, so (1,0) is column Panel/Bob, row
		// Comfort/Seats.
		assertEquals(bobSeats, provider.getPek(1, 0));
		provider.transpose();
		assertEquals("[Comfort/Seats, Comfort/Noise, Price][Panel/Ann, Panel/Bob, Carl]"
				+ "[[7, fair, null], [null, null, null], [good, null, null]]", table(provider));
		// After transposing, column 1 row 0 shows Comfort/Noise for Panel/Ann, yet getPek still
		// returns Bob's seats key.
		assertEquals(bobSeats, provider.getPek(1, 0));
		// Column 3 lies past the three columns, so no key is found.
		assertNull(provider.getPek(3, 0));
	}
}
