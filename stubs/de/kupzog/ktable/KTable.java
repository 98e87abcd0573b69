package de.kupzog.ktable;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

/**
 * Stand-in for the KTable widget, which no registry serves: a canvas that draws its model as a
 * grid of fixed-size cells, wrong cells in red, and tells its listeners which cell a click hit.
 */
public class KTable extends Canvas {

	/** The width of a column. */
	private static final int WIDTH = 140;

	/** The height of a row. */
	private static final int HEIGHT = 24;

	/** The model. */
	private KTableModel model;

	/** The cell selection listeners. */
	private final List<KTableCellSelectionListener> listeners = new ArrayList<>();

	public KTable(Composite parent, int style) {
		super(parent, style | SWT.DOUBLE_BUFFERED);
		addPaintListener(e -> paint(e.gc));
		addMouseListener(MouseListener.mouseDownAdapter(e -> {
			int col = e.x / WIDTH, row = e.y / HEIGHT;
			if (model != null && col < model.getColumnCount() && row < model.getRowCount())
				for (KTableCellSelectionListener l : new ArrayList<>(listeners))
					l.cellSelected(col, row);
		}));
	}

	public void setModel(KTableModel model) {
		this.model = model;
		redraw();
	}

	public void addCellSelectionListener(KTableCellSelectionListener listener) {
		listeners.add(listener);
	}

	public void removeCellSelectionListener(KTableCellSelectionListener listener) {
		listeners.remove(listener);
	}

	private void paint(GC gc) {
		if (model == null)
			return;
		for (int c = 0; c < model.getColumnCount(); c++)
			for (int r = 0; r < model.getRowCount(); r++) {
				boolean header = c == 0 || r == 0;
				gc.setBackground(getDisplay().getSystemColor(header ? SWT.COLOR_WIDGET_BACKGROUND : SWT.COLOR_LIST_BACKGROUND));
				gc.fillRectangle(c * WIDTH, r * HEIGHT, WIDTH, HEIGHT);
				gc.setForeground(getDisplay().getSystemColor(SWT.COLOR_WIDGET_NORMAL_SHADOW));
				gc.drawRectangle(c * WIDTH, r * HEIGHT, WIDTH, HEIGHT);
				gc.setForeground(getDisplay().getSystemColor(model.isWrong(c, r) ? SWT.COLOR_RED : SWT.COLOR_LIST_FOREGROUND));
				gc.drawText(model.getContentAt(c, r), c * WIDTH + 4, r * HEIGHT + 4, true);
			}
	}
}
