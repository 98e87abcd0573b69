package dradelia.model.domain.service;

import dradelia.entity.domain.Domain;

/**
 * The domains of the loaded problem.
 */
public interface IDomainService {

	/** @return a copy of the domains */
	Domain[] getAll();
}
