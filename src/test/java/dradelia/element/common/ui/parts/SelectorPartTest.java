/*
 * Checks that a selector part set up for the expert Panel/Ann puts the element's type and name in
 * its part label. It also checks that a click on a valued cell posts a valuation selection
 * carrying that cell and its problem element key.
 */
package dradelia.element.common.ui.parts;

import static org.junit.Assert.assertEquals;

import dradelia.Workbench;
import dradelia.entity.problemelement.ProblemElementKey;
import dradelia.entity.problemelement.entities.Alternative;
import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.Expert;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.valuation.cell.ValuationTableCell;

import java.io.IOException;
import java.util.Map;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.swt.widgets.Composite;
import org.junit.Test;

public class SelectorPartTest {

	@Test
	public void initTableTitlesAndFillsTheTableAndOnlyAValuedCellPostsItsKey() throws IOException {
		IEclipseContext context = Workbench.part(Workbench.window());
		SelectorPart part = ContextInjectionFactory.make(SelectorPart.class, context);
		ProblemElement ann = Workbench.element(context, Expert.Type, "Panel/Ann");
		part.initTable(ann);
		assertEquals("Expert | Panel/Ann", context.get(MPart.class).getLabel());

		// The table is reached as the first child of the first child of the part's composite, so a
		// change in how the part nests its controls breaks this lookup.
		Composite table = (Composite) ((Composite) context.get(Composite.class).getChildren()[0]).getChildren()[0];
		// Clearing the shared list of posted events leaves only those raised by the two clicks
		// below.
		Workbench.posted.clear();
		// With the header row and column at index 0, cell (2,2) is Comfort/Noise for Car B, valued
		// 5, while (1,2) is Comfort/Seats for Car B, which has no valuation, so exactly one post
		// is expected.
		Workbench.click(table, 2, 2);
		Workbench.click(table, 1, 2);
		assertEquals(1, Workbench.posted.size());
		assertEquals("TOPIC_SELECTION/VALUATION", Workbench.posted.get(0)[0]);
		Map<?, ?> data = (Map<?, ?>) Workbench.posted.get(0)[1];
		assertEquals("5", ((ValuationTableCell) data.get("cell")).getText());
		assertEquals(new ProblemElementKey(ann, Workbench.element(context, Alternative.Type, "Car B"),
				Workbench.element(context, Criterion.Type, "Comfort/Noise")), data.get("pek"));
	}
}
