package dradelia.entity.domain;

/**
 * A domain of the problem: the kind of value that a valuation takes.
 */
public class Domain implements Comparable<Domain> {

	/** The fields that a table may show. */
	public enum Fields {
		Domain
	}

	/** The name. */
	private final String name;

	/** The type. */
	private final String type;

	/** The description. */
	private final String description;

	public Domain(String name, String type, String description) {
		this.name = name;
		this.type = type;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	/**
	 * @return the description as the domain table shows it
	 */
	public String formatDescriptionDomain() {
		return description;
	}

	@Override
	public int compareTo(Domain o) {
		return name.compareTo(o.name);
	}
}
