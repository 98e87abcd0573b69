package dradelia.element.common.ui.providers;

import dradelia.entity.problemelement.entities.ProblemElement;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * The Class ProblemElementFilterContentProvider: the input array holds the roots of the tree, and
 * an element's children are its children.
 */
public class ProblemElementFilterContentProvider implements ITreeContentProvider {

	@Override
	public Object[] getElements(Object inputElement) {
		return (Object[]) inputElement;
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		return ((ProblemElement) parentElement).getChildren();
	}

	@Override
	public Object getParent(Object element) {
		return ((ProblemElement) element).getParent();
	}

	@Override
	public boolean hasChildren(Object element) {
		return ((ProblemElement) element).hasChildren();
	}
}
