/*
 * Checks that a WTable reports a click on a content cell with its content indices and the clicked
 * cell, and reports nothing for a click on a header cell.
 */
package dradelia.helper.wtable;

import static org.junit.Assert.assertEquals;

import dradelia.Workbench;
import dradelia.helper.wtable.cell.WTableCell;
import dradelia.helper.wtable.event.WTableCellClickListener;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.junit.Test;

public class WTableTest {

	@Test
	public void aClickOnAContentCellGivesItsIndicesAndCellAndOnAHeaderNothing() {
		WTable table = new WTable(Workbench.shell, SWT.NONE);
		WTableModel model = new WTableModel(table);
		model.setHorizontalHeaders(new String[] { "a", "b" });
		model.setVerticalHeaders(new String[] { "x" });
		WTableCell cell = new WTableCell();
		// Each inner list is a column, so cell sits in the second column, first row.
		model.addContent(List.of(List.of(new WTableCell()), List.of(cell)));
		table.setModel(model);
		List<String> clicks = new ArrayList<>();
		model.addListener((WTableCellClickListener) (col, row, clicked) -> clicks.add(col + "," + row + "," + (clicked == cell)));
		model.init();
		// Grid cell (2,1) lies past the header column and row and becomes content (1,0); (0,1)
		// hits the header column and (1,0) hits the header row.
		Workbench.click(table, 2, 1);
		Workbench.click(table, 0, 1);
		Workbench.click(table, 1, 0);
		assertEquals("[1,0,true]", clicks.toString());
	}
}
