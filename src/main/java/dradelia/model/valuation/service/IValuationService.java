package dradelia.model.valuation.service;

import dradelia.entity.problemelement.ProblemElementKey;
import dradelia.entity.valuation.Valuation;

/**
 * The valuations of the loaded problem and the valuation kinds registered for domain types.
 */
public interface IValuationService {

	/** @return the valuation given for the key, or null */
	Valuation getValuationFor(ProblemElementKey key);

	/** @return the name of the valuation kind registered for the domain type, or null */
	String getExtensionNameFor(String domainType);
}
