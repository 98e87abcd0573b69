package dradelia.model.ui.service;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The Class UiService.
 */
public class UiService {

	/**
	 * @return the icon of that name under icons/ in the bundle, or null when there is none
	 */
	public static ImageDescriptor getIcon(String name) {
		URL url = UiService.class.getResource("/icons/" + name);
		return url == null ? null : ImageDescriptor.createFromURL(url);
	}
}
