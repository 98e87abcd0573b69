package dradelia.helper.wtable.cell;

/**
 * A cell of a WTable; a new cell is empty.
 */
public class WTableCell {

	/** @return the text that the table shows, or null for an empty cell */
	public String getText() {
		return null;
	}
}
