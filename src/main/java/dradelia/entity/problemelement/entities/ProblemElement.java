package dradelia.entity.problemelement.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of the problem: an alternative, an expert or a criterion. An element with children
 * is a group of them.
 */
public class ProblemElement {

	/** The type. */
	private final String type;

	/** The name. */
	private final String name;

	/** The parent, or null for a top-level element. */
	private final ProblemElement parent;

	/** The children. */
	private final List<ProblemElement> children = new ArrayList<>();

	/** The position in which the problem defined this element. */
	private final int order;

	protected ProblemElement(String type, String name, ProblemElement parent, int order) {
		this.type = type;
		this.name = name;
		this.parent = parent;
		this.order = order;
		if (parent != null)
			parent.children.add(this);
	}

	public String getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public ProblemElement getParent() {
		return parent;
	}

	public ProblemElement[] getChildren() {
		return children.toArray(new ProblemElement[children.size()]);
	}

	public boolean hasChildren() {
		return !children.isEmpty();
	}

	/**
	 * @return the names from the top-level ancestor down to this element, joined by "/"
	 */
	public String getCanonicalName() {
		return parent == null ? name : parent.getCanonicalName() + "/" + name;
	}

	int getOrder() {
		return order;
	}
}
