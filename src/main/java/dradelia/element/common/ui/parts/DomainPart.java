/*
 * Fills the domain part on construction: a DomainViewer is made by injection from the part's
 * context, so its injected fields resolve there, and builds its controls in the part's composite.
 */
package dradelia.element.common.ui.parts;

import dradelia.element.common.ui.views.DomainViewer;

import javax.annotation.PostConstruct;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.swt.widgets.Composite;

/**
 * The part that shows the domain table.
 */
public class DomainPart {

	@PostConstruct
	public void init(Composite parent, IEclipseContext context) {
		ContextInjectionFactory.make(DomainViewer.class, context).createControls(parent, true, true);
	}
}
