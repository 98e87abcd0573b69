/*
 * Checks that the domain viewer lists each domain as a row of name, description and valuation
 * type, sorted by name. It also checks that selecting a row posts the selected domain under the
 * key Domain and that the row icon image is reused across updates.
 */
package dradelia.element.common.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import dradelia.Workbench;
import dradelia.entity.domain.Domain;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;

public class DomainViewerTest {

	@Test
	public void rowsAreSortedByNameAndSelectingOnePostsItsDomain() throws IOException {
		IEclipseContext context = Workbench.part(Workbench.window());
		Composite parent = context.get(Composite.class);
		DomainViewer viewer = ContextInjectionFactory.make(DomainViewer.class, context);
		viewer.createControls(parent, true, true);
		Table table = (Table) parent.getChildren()[0];
		// Range, Scale and Words come out in name order, and each row is read from its first three
		// columns.
		assertEquals("[Range|Intervals within 0 and 100|[Valuation sin definir para interval], "
				+ "Scale|Integers from 0 to 10|Numeric valuation, Words|Bad, fair, good|Linguistic valuation]",
				Arrays.toString(Arrays.stream(table.getItems()).map(i -> i.getText(0) + "|" + i.getText(1) + "|" + i.getText(2)).toArray()));

		Workbench.posted.clear();
		table.setSelection(1);
		// Setting the selection from code sends no SWT.Selection event, so the listener is fired
		// by hand; after sorting, row 1 is Scale.
		table.notifyListeners(SWT.Selection, new Event());
		assertEquals("TOPIC_SELECTION/FRAMEWORK/DOMAIN", Workbench.posted.get(0)[0]);
		assertEquals("Scale", ((Domain) ((Map<?, ?>) Workbench.posted.get(0)[1]).get("Domain")).getName());

		// An update draws the same icon again rather than a new image.
		Image icon = table.getItem(0).getImage(0);
		viewer.updateViewer();
		// assertSame checks identity, so an equal but newly created Image would fail here.
		assertSame(icon, table.getItem(0).getImage(0));
	}
}
