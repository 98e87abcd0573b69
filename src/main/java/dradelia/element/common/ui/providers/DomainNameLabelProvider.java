package dradelia.element.common.ui.providers;

import dradelia.entity.domain.Domain;
import dradelia.model.domain.ui.service.IDomainUIService;
import dradelia.model.ui.service.UiService;

import javax.inject.Inject;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.graphics.Image;

/**
 * The Class DomainNameLabelProvider.
 */
public class DomainNameLabelProvider extends LabelProvider
implements DelegatingStyledCellLabelProvider.IStyledLabelProvider{

	/** The domain UI service. */
	@Inject IDomainUIService 	uiDomainService;

	/** The images made from the icons, one for each icon, released in dispose(). */
	private final ResourceManager resources = new LocalResourceManager(JFaceResources.getResources());
	
	@Override
	public StyledString getStyledText(Object element) {
		Domain d = (Domain) element;
		return new StyledString(d.getName());
	}

	@Override
	public Image getImage(Object element) {
		// Icons are looked up by domain type, for example "domain/<type>.png".
		Domain d = (Domain) element;
		// Get the associated icon
		String iconName = new StringBuilder("domain/").append(d.getType())
				.append(".png").toString();
		ImageDescriptor img = UiService.getIcon(iconName);
		// The image of each icon is made once and shared by every call.
		if (img != null)
			return resources.create(img);
		// With no icon found, this falls back to LabelProvider's default image, which is null.
		return super.getImage(element);
	}
	@Override
	public void dispose() {
		resources.dispose();
	}

}
