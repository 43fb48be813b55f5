/*
 * Stand-in for the projektY framework, written from its callers in obtavik.
 */
package projektY.base;

public class YException extends Exception {
	public YException(String message) {
		super(message);
	}

	/**
	 * The message alone, as the error dialogs show it.
	 */
	@Override
	public String toString() {
		return getMessage();
	}
}
