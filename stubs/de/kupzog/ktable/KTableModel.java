package de.kupzog.ktable;

/**
 * Stand-in for the model of the KTable widget, which no registry serves: the grid that a KTable
 * draws, its first row and column being headers.
 */
public interface KTableModel {

	int getColumnCount();

	int getRowCount();

	String getContentAt(int col, int row);

	/** @return whether the cell is drawn as wrong */
	boolean isWrong(int col, int row);
}
