/*
 * Stand-in for the projektY framework, written from its callers in obtavik.
 */
package projektY.database;

import java.util.HashMap;
import java.util.Map;

import projektY.base.YException;
import projektY.base.YProgramException;

/**
 * The values of one row of a list, by field name.
 */
public class YRowValues {

	private final YQueryList list;
	final Map<String, Object> values = new HashMap<String, Object>();

	YRowValues(YQueryList list) {
		this.list = list;
	}

	Object get(String field) throws YException {
		if (!values.containsKey(field)) throw new YProgramException(list, "Unbekanntes Feld: " + field);
		return values.get(field);
	}

	/**
	 * The value as text, a number in its field's number format and the session's locale.
	 */
	public String getAsString(String field) throws YException {
		Object value = get(field);
		return value == null ? null : YColumnDefinition.find(list.fields, field).format(value, list.session.getLocale());
	}

	public boolean getAsBool(String field) throws YException {
		return Boolean.TRUE.equals(get(field));
	}

	public void setAsBool(String field, boolean value) throws YException {
		get(field);
		values.put(field, value);
	}

	/**
	 * The row's text: its to-string fields joined by the list's separator, e.g. "Anna Muster".
	 */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (String field : list.toStringFields) {
			if (text.length() > 0) text.append(list.toStringSeparator);
			Object value = values.get(field);
			if (value != null) text.append(value);
		}
		return text.toString();
	}
}
