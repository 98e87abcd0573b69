package dradelia.helper.wtable;

import de.kupzog.ktable.KTable;

import org.eclipse.swt.widgets.Composite;

/**
 * The table that shows a WTableModel.
 */
public class WTable extends KTable {

	public WTable(Composite parent, int style) {
		super(parent, style);
	}
}
