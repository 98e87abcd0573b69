/*
 * Label provider for a domain table column that shows the name the injected valuation service
 * reports for the domain's type, with no image. The service is injected, so instances have to be
 * created through dependency injection, as DomainViewer does.
 */
package dradelia.element.common.ui.providers;

import dradelia.entity.domain.Domain;
import dradelia.model.valuation.service.IValuationService;

import javax.inject.Inject;

import org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.swt.graphics.Image;

/**
 * The Class DomainValuationLabelProvider shows the name of the valuation corresponding to a domain type.
 */
public class DomainValuationLabelProvider extends LabelProvider
implements DelegatingStyledCellLabelProvider.IStyledLabelProvider{

	/** The valuation service. */
	@Inject IValuationService	valuationService;
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.DelegatingStyledCellLabelProvider.IStyledLabelProvider#getStyledText(java.lang.Object)
	 */
	@Override
	public StyledString getStyledText(Object element) {
		Domain d = (Domain) element;
		String valuationName = valuationService.getExtensionNameFor(d.getType());
		// With no name for the type, a readable placeholder naming the type is shown instead of an
		// empty cell; for example, type T gives "[Valuation sin definir para T]".
		if (valuationName == null)
			valuationName = "[Valuation sin definir para " + d.getType() + "]";
		
		return new StyledString(valuationName);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
	 */
	@Override
	public Image getImage(Object element) {
		return null;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.LabelProvider#dispose()
	 */
	@Override
	public void dispose() {
	}

}
