/*
 * Label provider for problem elements whose text is the element's name and whose image is one of
 * five icons chosen by the element's type and whether it has children. The icons are built once in
 * init, after injection supplies the messages holding their names, and are released in dispose.
 * getImage hands out these shared instances, so callers must not dispose them. Listeners are kept
 * in a list maintained by addListener and removeListener.
 */
package dradelia.element.common.ui.providers;

import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.problemelement.messages.Messages;
import dradelia.model.ui.service.UiService;

import java.util.ArrayList;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.eclipse.e4.core.services.nls.Translation;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * The Class ProblemElementFilterLabelProvider shows an icon depending on the type of the node.
 */
public class ProblemElementFilterLabelProvider implements ILabelProvider {

	/** The problem messages. */
	@Inject
	@Translation private Messages problemMessages;
	private ArrayList<ILabelProviderListener> listeners;

	/** The alternatives icon. */
	private Image alt;
	
	/** The criteria icon. */
	private Image crit;
	
	/** The expert icon. */
	private Image exp;
	
	/** The criterion group icon. */
	private Image critG;
	
	/** The expert group icon. */
	private Image expG;

	/**
	 * Initialization. Called after the provider has been instantiated by DI
	 */
	@PostConstruct
	private void init() {
		listeners = new ArrayList<>();
		
		// Each createImage allocates a new image resource that only dispose releases.
		alt = UiService.getIcon(problemMessages.ALTERNATIVE_IMAGE_CHILD)
				.createImage();
		crit = UiService.getIcon(problemMessages.CRITERION_IMAGE_CHILD)
				.createImage();
		exp = UiService.getIcon(problemMessages.EXPERT_IMAGE_CHILD)
				.createImage();
		critG = UiService.getIcon(problemMessages.CRITERION_IMAGE_PARENT)
				.createImage();
		expG = UiService.getIcon(problemMessages.EXPERT_IMAGE_PARENT)
				.createImage();
	}

	@Override
	public Image getImage(Object element) {
		String type = ((ProblemElement) element).getType();
		if (element instanceof ProblemElement) {
			// Parents are checked first: an Expert or Criterion with children gets the group icon,
			// while an Alternative with children falls through to the plain alternative icon. Any
			// other type gets null.
			if (((ProblemElement) element).hasChildren()) {
				switch (type) {
				case "Expert":
					return expG;
				case "Criterion":
					return critG;
				}
			}
			switch (type) {
			case "Alternative":
				return alt;

			case "Criterion":
				return crit;

			case "Expert":
				return exp;
			}
		}
		return null;
	}

	@Override
	public String getText(Object element) {
		return ((ProblemElement) element).getName();
	}

	@Override
	public void addListener(ILabelProviderListener listener) {
		listeners.add(listener);

	}

	@Override
	public void dispose() {
		// The null checks let dispose run even if init never created the images.
		if (alt != null) {
			alt.dispose();
		}
		if (crit != null) {
			crit.dispose();
		}
		if (exp != null) {
			exp.dispose();
		}
		if (critG != null) {
			critG.dispose();
		}
		if (expG != null) {
			expG.dispose();
		}
	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		// Returning false means no property change ever forces a label update.
		return false;
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
		listeners.remove(listener);
	}

}
