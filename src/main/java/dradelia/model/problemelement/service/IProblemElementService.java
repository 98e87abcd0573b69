package dradelia.model.problemelement.service;

import dradelia.entity.problemelement.entities.ProblemElement;

/**
 * The elements of the loaded problem, in the order in which the problem defines them.
 */
public interface IProblemElementService {

	/** @return every element of the type */
	ProblemElement[] getAll(String type);

	/** @return the elements of the type that have no parent */
	ProblemElement[] getMainElements(String type);

	/** @return the elements of the type that have no children */
	ProblemElement[] getSubElements(String type);
}
