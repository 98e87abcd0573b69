package dradelia.model.domain.ui.service;

/**
 * The user interface services of domains.
 */
public interface IDomainUIService {
}
