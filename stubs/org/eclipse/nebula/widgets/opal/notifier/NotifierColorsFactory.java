package org.eclipse.nebula.widgets.opal.notifier;

import org.eclipse.swt.graphics.RGB;

/**
 * Stand-in for the Nebula Opal notifier colours, which no registry serves: the themes of a
 * notifier.
 */
public class NotifierColorsFactory {

	/** The themes, each a background, a title and a text colour. */
	public enum NotifierTheme {
		YELLOW_THEME(new RGB(255, 246, 190), new RGB(120, 90, 0), new RGB(50, 50, 50));

		final RGB background, title, text;

		NotifierTheme(RGB background, RGB title, RGB text) {
			this.background = background;
			this.title = title;
			this.text = text;
		}
	}
}
