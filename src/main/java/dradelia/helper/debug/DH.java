package dradelia.helper.debug;

/**
 * Debug helper.
 */
public class DH {

	/** Prints "tag: message" on standard output. */
	public static void out(String tag, String message) {
		System.out.println(tag + ": " + message);
	}
}
