/*
 * Stand-in for the projektY framework, written from its callers in obtavik.
 */
package projektY.database;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import projektY.base.YException;
import projektY.base.YUserException;

/**
 * One record of a table, such as a customer, with its fields defined as in a list. fetch loads it
 * and tells the change listeners; post writes the changed fields back.
 */
public class YRowObject {

	protected final YSession session;
	private final List<YColumnDefinition> fields = new ArrayList<YColumnDefinition>();
	private final Map<String, Object> values = new HashMap<String, Object>();
	private final Set<String> changed = new LinkedHashSet<String>();
	private final List<YDBOChangeEventListener> changeEventListeners = new ArrayList<YDBOChangeEventListener>();
	private String tableName;
	private String pkField;
	Object pkValue;

	protected YRowObject(YSession session) {
		this.session = session;
	}

	/**
	 * A master that only carries its key, for a list made with a master id.
	 */
	YRowObject(YSession session, int id) {
		this(session);
		pkValue = id;
	}

	protected YColumnDefinition addPkField(String name) {
		pkField = name;
		return addDBField(name, YColumnDefinition.FieldType.INT);
	}

	protected YColumnDefinition addDBField(String name, YColumnDefinition.FieldType fieldType) {
		YColumnDefinition field = new YColumnDefinition(name, fieldType);
		fields.add(field);
		return field;
	}

	protected void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void addChangeEventListener(YDBOChangeEventListener listener) {
		changeEventListeners.add(listener);
	}

	public void fetch(int id) throws YException {
		values.clear();
		session.execute("SELECT " + YColumnDefinition.selectList(fields) + " FROM " + tableName + " WHERE " + pkField + " = ?",
				Arrays.<Object>asList(id), resultSet -> {
					for (YColumnDefinition field : fields) values.put(field.getName(), field.read(resultSet));
				});
		if (values.isEmpty()) throw new YUserException("Kein Datensatz mit " + pkField + " " + id + " in " + tableName);
		pkValue = id;
		changed.clear();
		YDBOChangeEvent event = new YDBOChangeEvent(this, YDBOChangeEvent.ChangeEventType.UPDATE);
		for (YDBOChangeEventListener listener : changeEventListeners) listener.DBObjectChanged(event);
	}

	/**
	 * Writes the fields changed since the last fetch or post.
	 */
	public void post() throws YException {
		if (changed.isEmpty()) return;
		List<Object> params = new ArrayList<Object>();
		List<String> assignments = new ArrayList<String>();
		for (String field : changed) {
			assignments.add(field + " = ?");
			params.add(values.get(field));
		}
		params.add(pkValue);
		session.execute("UPDATE " + tableName + " SET " + String.join(", ", assignments) + " WHERE " + pkField + " = ?", params, null);
		changed.clear();
	}

	public YSession getSession() {
		return session;
	}

	public YFieldValue getPkFieldValue() {
		return new YFieldValue(pkValue);
	}

	/**
	 * The definition of that field, or null when the row object has none.
	 */
	public YColumnDefinition getColumnDefinition(String field) {
		return YColumnDefinition.find(fields, field);
	}

	/**
	 * The label of the field, else its name.
	 */
	public String getLabel(String field) {
		String label = getColumnDefinition(field).getLabel();
		return label == null ? field : label;
	}

	/**
	 * The value as text, numbers in the session's locale; empty for no value.
	 */
	public String getAsString(String field) {
		Object value = values.get(field);
		if (value == null) return "";
		if (value instanceof Number) return NumberFormat.getNumberInstance(session.getLocale()).format(value);
		return value.toString();
	}

	/**
	 * Takes a typed value, numbers in the session's locale; an empty text clears the field.
	 */
	public void setAsString(String field, String text) throws YException {
		YColumnDefinition.FieldType fieldType = getColumnDefinition(field).getFieldType();
		Object value = text;
		if (text.trim().isEmpty()) value = null;
		else if (fieldType.isNumber()) {
			try {
				value = fieldType.convert(NumberFormat.getNumberInstance(session.getLocale()).parse(text.trim()));
			} catch (ParseException e) {
				throw new YUserException("Ungültige Zahl: " + text);
			}
		}
		if (!Objects.equals(value, values.get(field))) {
			values.put(field, value);
			changed.add(field);
		}
	}
}
