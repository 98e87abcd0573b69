package org.eclipse.nebula.widgets.opal.notifier;

import org.eclipse.nebula.widgets.opal.notifier.NotifierColorsFactory.NotifierTheme;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Stand-in for the Nebula Opal notifier, which no registry serves: a small window at the bottom
 * right of the screen with a title and a text in the colours of a theme.
 */
public class WNotifier {

	/** The title. */
	private final String title;

	/** The text. */
	private final String text;

	/** The theme. */
	private final NotifierTheme theme;

	/** Whether a click closes the window. */
	private boolean closeOnClick;

	/** The seconds after which the window closes; none when not positive. */
	private double timeout;

	public WNotifier(String title, String text, NotifierTheme theme) {
		this.title = title;
		this.text = text;
		this.theme = theme;
	}

	public WNotifier withCloseOnClick(boolean closeOnClick) {
		this.closeOnClick = closeOnClick;
		return this;
	}

	public WNotifier withTimeout(double seconds) {
		timeout = seconds;
		return this;
	}

	/** Opens the window. */
	public void send() {
		Display display = Display.getCurrent();
		Shell shell = new Shell(display, SWT.ON_TOP | SWT.NO_TRIM | SWT.TOOL);
		shell.setLayout(new GridLayout());
		shell.setBackground(new Color(theme.background));
		label(shell, title, theme.title);
		label(shell, text, theme.text);
		shell.pack();
		Point size = shell.getSize();
		Rectangle area = display.getPrimaryMonitor().getClientArea();
		shell.setLocation(area.x + area.width - size.x - 10, area.y + area.height - size.y - 10);
		if (closeOnClick) {
			shell.addListener(SWT.MouseUp, e -> shell.dispose());
			for (var control : shell.getChildren())
				control.addListener(SWT.MouseUp, e -> shell.dispose());
		}
		if (timeout > 0)
			display.timerExec((int) (timeout * 1000), () -> {
				if (!shell.isDisposed())
					shell.dispose();
			});
		shell.open();
	}

	private void label(Shell shell, String text, RGB colour) {
		Label label = new Label(shell, SWT.WRAP);
		label.setText(text);
		label.setBackground(shell.getBackground());
		label.setForeground(new Color(colour));
	}
}
