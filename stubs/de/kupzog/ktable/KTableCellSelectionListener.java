package de.kupzog.ktable;

/**
 * Stand-in for the KTable widget's listener, which no registry serves: told of the cell that a
 * click hit, headers included.
 */
public interface KTableCellSelectionListener {

	void cellSelected(int col, int row);
}
