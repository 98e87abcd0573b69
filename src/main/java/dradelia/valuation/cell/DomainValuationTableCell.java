package dradelia.valuation.cell;

import dradelia.entity.valuation.Valuation;

/**
 * A table cell showing the name of a valuation's domain.
 */
public class DomainValuationTableCell extends ValuationTableCell {

	public DomainValuationTableCell(Valuation valuation) {
		super(valuation);
	}

	@Override
	public String getText() {
		return valuation.getDomain().getName();
	}
}
