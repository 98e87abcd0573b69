package dradelia.valuation.ui.service;

/**
 * The user interface services of valuations.
 */
public interface IValuationUIService {
}
