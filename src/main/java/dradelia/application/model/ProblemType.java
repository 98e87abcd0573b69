package dradelia.application.model;

/**
 * The types of problem.
 */
public enum ProblemType {
	Ranking
}
