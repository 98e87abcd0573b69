package dradelia.helper.wtable.event;

/**
 * Told of a click on a content cell of a WTable.
 */
public interface WTableCellClickListener {

	void cellClicked(int col, int row, Object cell);
}
