package dradelia.valuation.cell;

import dradelia.entity.valuation.Valuation;
import dradelia.helper.wtable.cell.WTableCell;

/**
 * A table cell showing the value of a valuation.
 */
public class ValuationTableCell extends WTableCell {

	/** The valuation. */
	protected final Valuation valuation;

	public ValuationTableCell(Valuation valuation) {
		this.valuation = valuation;
	}

	@Override
	public String getText() {
		return valuation.getValue();
	}
}
