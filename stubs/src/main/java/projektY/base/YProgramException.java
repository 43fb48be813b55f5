/*
 * Stand-in for the projektY framework, written from its callers in obtavik.
 */
package projektY.base;

/**
 * An error in the program, naming the object where it happened.
 */
public class YProgramException extends YException {
	public YProgramException(Object source, String message) {
		super(source.getClass().getSimpleName() + ": " + message);
	}
}
