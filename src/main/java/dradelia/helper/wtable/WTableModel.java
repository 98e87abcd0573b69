package dradelia.helper.wtable;

import de.kupzog.ktable.KTable;
import de.kupzog.ktable.KTableCellSelectionListener;
import de.kupzog.ktable.KTableModel;

import dradelia.helper.wtable.cell.WTableCell;
import dradelia.helper.wtable.event.WTableCellClickListener;
import dradelia.helper.wtable.event.WTableCellModifiedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of a WTable: a header row, a header column and the content between them. Content
 * indices leave the headers out: content.get(c).get(r) is the cell under column header c beside
 * row header r.
 */
public class WTableModel implements KTableModel {

	/** The table. */
	private final KTable table;

	/** The column headers. */
	private String[] headersH = {};

	/** The row headers. */
	private String[] headersV = {};

	/** The content, one list of cells a column. */
	private List<? extends List<WTableCell>> content = new ArrayList<>();

	/** What an empty cell shows. */
	private String emptyCellPlaceholder = "";

	/** Whether empty cells are drawn as wrong. */
	private boolean emptyIsWrong;

	/** The click listeners. */
	private final List<WTableCellClickListener> clickListeners = new ArrayList<>();

	/** The modification listeners; the cells of this table are not edited. */
	private final List<WTableCellModifiedListener> modifiedListeners = new ArrayList<>();

	/** Tells the click listeners of a click on a content cell; a click on a header calls nothing. */
	private final KTableCellSelectionListener selectionListener = (col, row) -> {
		if (col > 0 && row > 0)
			for (WTableCellClickListener l : new ArrayList<>(clickListeners))
				l.cellClicked(col - 1, row - 1, content.get(col - 1).get(row - 1));
	};

	public WTableModel(KTable table) {
		this.table = table;
	}

	public void setHorizontalHeaders(String[] headers) {
		headersH = headers;
	}

	public void setVerticalHeaders(String[] headers) {
		headersV = headers;
	}

	public void addContent(List<? extends List<WTableCell>> content) {
		this.content = content;
	}

	public void setEmptyCellPlaceholder(String text) {
		emptyCellPlaceholder = text;
	}

	public void setEmptyIsWrong(boolean emptyIsWrong) {
		this.emptyIsWrong = emptyIsWrong;
	}

	public void addListener(WTableCellClickListener listener) {
		clickListeners.add(listener);
	}

	public void addListener(WTableCellModifiedListener listener) {
		modifiedListeners.add(listener);
	}

	/** Drops the listeners and leaves the table, so that a replaced model is no longer called. */
	public void clearListeners() {
		table.removeCellSelectionListener(selectionListener);
		clickListeners.clear();
		modifiedListeners.clear();
	}

	/**
	 * Joins the model to its table: a click on a content cell calls every click listener with its
	 * content indices and cell; a click on a header calls nothing.
	 */
	public void init() {
		table.addCellSelectionListener(selectionListener);
	}

	@Override
	public int getColumnCount() {
		return headersH.length + 1;
	}

	@Override
	public int getRowCount() {
		return headersV.length + 1;
	}

	@Override
	public String getContentAt(int col, int row) {
		if (row == 0)
			return col == 0 ? "" : headersH[col - 1];
		if (col == 0)
			return headersV[row - 1];
		String text = content.get(col - 1).get(row - 1).getText();
		return text == null ? emptyCellPlaceholder : text;
	}

	@Override
	public boolean isWrong(int col, int row) {
		return emptyIsWrong && col > 0 && row > 0 && content.get(col - 1).get(row - 1).getText() == null;
	}
}
