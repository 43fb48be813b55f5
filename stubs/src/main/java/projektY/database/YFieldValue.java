/*
 * Stand-in for the projektY framework, written from its callers in obtavik.
 */
package projektY.database;

/**
 * The value of one field, as a row object hands out its key.
 */
public class YFieldValue {

	private final Object value;

	YFieldValue(Object value) {
		this.value = value;
	}

	public boolean wasNull() {
		return value == null;
	}

	public int getAsInt() {
		return value == null ? 0 : ((Number) value).intValue();
	}
}
