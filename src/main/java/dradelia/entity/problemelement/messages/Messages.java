package dradelia.entity.problemelement.messages;

import org.eclipse.e4.core.services.nls.Message;

/**
 * The translated names of the problem element types and the names of their icons.
 */
@Message
public class Messages {

	public String ALTERNATIVE_ENTITY_NAME;
	public String CRITERION_ENTITY_NAME;
	public String EXPERT_ENTITY_NAME;
	public String ALTERNATIVE_IMAGE_CHILD;
	public String CRITERION_IMAGE_CHILD;
	public String EXPERT_IMAGE_CHILD;
	public String CRITERION_IMAGE_PARENT;
	public String EXPERT_IMAGE_PARENT;
}
