package dradelia.application.model;

/**
 * The application's view of the loaded problem.
 */
public interface IApplicationService {

	ProblemType getProblemType();
}
