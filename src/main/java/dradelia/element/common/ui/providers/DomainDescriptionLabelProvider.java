/*
 * Label provider for a domain table column that shows the domain's formatted description and no
 * image; elements are cast to Domain, so other objects throw ClassCastException.
 */
package dradelia.element.common.ui.providers;

import dradelia.entity.domain.Domain;

import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.graphics.Image;

/**
 * The Class DomainDescriptionLabelProvider.
 */
public class DomainDescriptionLabelProvider extends LabelProvider
implements DelegatingStyledCellLabelProvider.IStyledLabelProvider{

	@Override
	public StyledString getStyledText(Object element) {
		Domain d = (Domain) element;
		return new StyledString(d.formatDescriptionDomain());
	}

	@Override
	public Image getImage(Object element) {
		return null;
	}

	@Override
	public void dispose() {
	}

}
