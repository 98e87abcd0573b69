package dradelia.helper.faq.interfaces;

/**
 * A part with a FAQ written in Markdown.
 */
public interface IMarkdownFAQ {

	/** @return the FAQ file, without its .md ending */
	String getFAQFile();
}
