/*
 * Posts the transpose command topic on the event broker with an empty data map, leaving the work
 * to whatever subscribes to it.
 */
package dradelia.element.common.ui.handlers;

import java.util.HashMap;

import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.core.services.events.IEventBroker;

/**
 * Transposes the assignments table of SelectorPart.
 */
public class TransposeHandler {

	@Execute
	public void execute(IEventBroker broker) {
		broker.post("TOPIC/COMMAND/TRANSPOSE", new HashMap<String, Object>());
	}
}
