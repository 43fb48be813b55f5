/*
 * Stand-in for the projektY framework, written from its callers in obtavik.
 */
package projektY.database;

import java.util.EventObject;

/**
 * Tells the listeners of a database object that it has changed.
 */
public class YDBOChangeEvent extends EventObject {

	public enum ChangeEventType {
		UPDATE
	}

	private final ChangeEventType type;

	public YDBOChangeEvent(Object source, ChangeEventType type) {
		super(source);
		this.type = type;
	}

	public ChangeEventType getType() {
		return type;
	}
}
