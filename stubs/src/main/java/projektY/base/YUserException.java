/*
 * Stand-in for the projektY framework, written from its callers in obtavik.
 */
package projektY.base;

/**
 * An error caused by the user's input, shown to the user as it is.
 */
public class YUserException extends YException {
	public YUserException(String message) {
		super(message);
	}
}
