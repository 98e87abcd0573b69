package dradelia.entity.valuation;

import dradelia.entity.domain.Domain;

/**
 * The value given to one key of the problem within one domain.
 */
public class Valuation {

	/** The fields that a table may show. */
	public enum Fields {
		Valuation
	}

	/** The domain. */
	private final Domain domain;

	/** The value. */
	private final String value;

	public Valuation(Domain domain, String value) {
		this.domain = domain;
		this.value = value;
	}

	public Domain getDomain() {
		return domain;
	}

	public String getValue() {
		return value;
	}
}
