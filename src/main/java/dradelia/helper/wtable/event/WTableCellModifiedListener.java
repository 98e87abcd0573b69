package dradelia.helper.wtable.event;

/**
 * Told of a change to a content cell of a WTable.
 */
public interface WTableCellModifiedListener {

	void cellModified(int col, int row, Object oldValue, Object newValue);
}
