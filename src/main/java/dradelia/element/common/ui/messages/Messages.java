package dradelia.element.common.ui.messages;

import org.eclipse.e4.core.services.nls.Message;

/**
 * Each field is filled with the translated string of the same name, so renaming a field breaks its
 * lookup.
 */
@Message
public class Messages {
	
	public String SelectorPart_title_template;
	public String SelectorPart_valuation_missing;
	public String label_domain_name;
	public String label_domain_description;
	public String label_domain_valuation;
}
