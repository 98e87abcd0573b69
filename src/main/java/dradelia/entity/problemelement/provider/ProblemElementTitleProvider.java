package dradelia.entity.problemelement.provider;

import dradelia.entity.problemelement.entities.Alternative;
import dradelia.entity.problemelement.entities.Expert;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.problemelement.messages.Messages;

import javax.inject.Inject;

import org.eclipse.e4.core.services.nls.Translation;

/**
 * Gives the title of a problem element: the translated name of its type and its canonical name.
 */
public class ProblemElementTitleProvider {

	/** The problem messages. */
	@Inject
	@Translation
	private Messages problemMessages;

	public String getTitle(ProblemElement pe) {
		String type = pe.getType();
		String label = type.equals(Alternative.Type) ? problemMessages.ALTERNATIVE_ENTITY_NAME
				: type.equals(Expert.Type) ? problemMessages.EXPERT_ENTITY_NAME : problemMessages.CRITERION_ENTITY_NAME;
		return label + ": " + pe.getCanonicalName();
	}
}
