/*
 * Drives FilterPart in its own part context beside a SelectorPart made in another part context of
 * the same window. The first test checks the tree's roots as the combo switches type, that
 * selecting Panel/Ann makes it the selector's current element and relabels the filter's part, and
 * that refresh returns to alternatives. The second checks which icons the label provider gives to
 * groups and leaves.
 */
package dradelia.element.common.ui.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import dradelia.Workbench;
import dradelia.element.common.ui.providers.ProblemElementFilterLabelProvider;
import dradelia.entity.problemelement.entities.Alternative;
import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.Expert;
import dradelia.entity.problemelement.entities.ProblemElement;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

public class FilterPartTest {

	private static String roots(TreeViewer tv) {
		return Arrays.toString(Arrays.stream(tv.getTree().getItems()).map(TreeItem::getText).toArray());
	}

	@Test
	public void theComboPicksTheRootsAndALeafFillsTheSelectorTable() throws IOException {
		IEclipseContext window = Workbench.window();
		// The selector is made in a separate part context, so it shares only the window's services
		// with the filter.
		SelectorPart selector = ContextInjectionFactory.make(SelectorPart.class, Workbench.part(window));
		IEclipseContext context = Workbench.part(window);
		FilterPart filter = ContextInjectionFactory.make(FilterPart.class, context);
		TreeViewer tv = filter.getTreeviewer();
		assertEquals("[Car A, Car B, Car C]", roots(tv));

		// The combo is the second child of the filter's composite; as the asserted roots show,
		// index 2 picks criteria and index 1 experts.
		Combo combo = (Combo) context.get(Composite.class).getChildren()[1];
		combo.select(2);
		// Selecting programmatically fires no event, so the Selection listeners are called by
		// hand.
		combo.notifyListeners(SWT.Selection, new Event());
		assertEquals("[Comfort, Price]", roots(tv));
		combo.select(1);
		combo.notifyListeners(SWT.Selection, new Event());
		assertEquals("[Panel, Carl]", roots(tv));

		ProblemElement ann = Workbench.element(context, Expert.Type, "Panel/Ann");
		// Passing true reveals the element, expanding Panel so that Ann's tree item exists.
		tv.setSelection(new StructuredSelection(ann), true);
		assertSame(ann, selector.getCurrentProblemElement());
		assertEquals("Expert: Panel/Ann", context.get(MPart.class).getLabel());

		// A framework event reloads the alternatives, and the combo names them again.
		filter.refresh();
		assertEquals("[Car A, Car B, Car C]", roots(tv));
		// Besides the roots, refresh puts the combo back on its first entry.
		assertEquals(0, combo.getSelectionIndex());
	}

	@Test
	public void groupsAndLeavesOfEachTypeGetTheirOwnIcons() throws IOException {
		IEclipseContext context = Workbench.part(Workbench.window());
		// Made by injection so that its translated messages come from the @Translation supplier
		// registered by Workbench.
		ProblemElementFilterLabelProvider icons = ContextInjectionFactory.make(ProblemElementFilterLabelProvider.class, context);
		List<Image> images = List.of(Alternative.Type + ":Car A", Expert.Type + ":Panel", Expert.Type + ":Panel/Ann",
				Criterion.Type + ":Comfort", Criterion.Type + ":Price", Expert.Type + ":Carl").stream()
				.map(e -> icons.getImage(Workbench.element(context, e.split(":")[0], e.split(":")[1]))).toList();
		// Car A, Panel, Panel/Ann, Comfort and Price must each get a different image.
		assertEquals(5, Set.copyOf(images.subList(0, 5)).size());
		// Carl, a childless expert like Panel/Ann, must get the very same Image instance.
		assertSame(images.get(2), images.get(5));
	}
}
