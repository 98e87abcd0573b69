package dradelia.entity.domain.messages;

import org.eclipse.e4.core.services.nls.Message;

/**
 * The translated names of the domain entity.
 */
@Message
public class Messages {

	public String Domain_entity;
}
