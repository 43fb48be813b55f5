/*
 * Stand-in for the projektY framework, written from its callers in obtavik.
 */
package projektY.database;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import projektY.base.YUserException;

/**
 * One field of a list or row object. The setters return the definition, so they can be chained.
 */
public class YColumnDefinition {

	/**
	 * EMPTYBOOLEAN is a flag kept in the list only: never selected, empty after a fetch.
	 */
	public enum FieldType {
		INT, SHORT, FLOAT, STRING, DATE, BOOLEAN, EMPTYBOOLEAN;

		/**
		 * The value of a text as this type, for a statement parameter.
		 */
		Object parse(String text) throws YUserException {
			try {
				switch (this) {
				case INT: return Integer.valueOf(text.trim());
				case SHORT: return Short.valueOf(text.trim());
				case FLOAT: return Float.valueOf(text.trim());
				case DATE: return java.sql.Date.valueOf(text.trim());
				case BOOLEAN:
				case EMPTYBOOLEAN: return Boolean.valueOf(text.trim());
				default: return text;
				}
			} catch (IllegalArgumentException e) {
				throw new YUserException("Ungültiger Wert für " + this + ": " + text);
			}
		}

		/**
		 * A number as this type, for a field value.
		 */
		Object convert(Number number) {
			switch (this) {
			case INT: return number.intValue();
			case SHORT: return number.shortValue();
			case FLOAT: return number.floatValue();
			default: return number;
			}
		}

		boolean isNumber() {
			return this == INT || this == SHORT || this == FLOAT;
		}
	}

	private final String name;
	private final FieldType fieldType;
	private String label;
	private boolean readOnly;
	private boolean notNull;
	private String numFormat;

	public YColumnDefinition(String name, FieldType fieldType) {
		this.name = name;
		this.fieldType = fieldType;
	}

	/**
	 * The names of the fields read from the database, for a select list.
	 */
	static String selectList(List<YColumnDefinition> fields) {
		List<String> names = new ArrayList<String>();
		for (YColumnDefinition field : fields) {
			if (field.fieldType != FieldType.EMPTYBOOLEAN) names.add(field.name);
		}
		return String.join(", ", names);
	}

	/**
	 * The definition of the field with that name, or null when there is none.
	 */
	static YColumnDefinition find(List<YColumnDefinition> fields, String name) {
		for (YColumnDefinition field : fields) {
			if (field.name.equals(name)) return field;
		}
		return null;
	}

	/**
	 * The field's value in the current row, read by name; an EMPTYBOOLEAN field is empty.
	 */
	Object read(ResultSet resultSet) throws SQLException {
		return fieldType == FieldType.EMPTYBOOLEAN ? null : resultSet.getObject(name);
	}

	/**
	 * A value as text: a number in the field's number format and that locale, where it has one.
	 */
	String format(Object value, Locale locale) {
		if (numFormat == null || !(value instanceof Number)) return value.toString();
		return new DecimalFormat(numFormat, DecimalFormatSymbols.getInstance(locale)).format(value);
	}

	public String getName() {
		return name;
	}

	public FieldType getFieldType() {
		return fieldType;
	}

	public String getLabel() {
		return label;
	}

	public YColumnDefinition setLabel(String label) {
		this.label = label;
		return this;
	}

	public YColumnDefinition setReadOnly() {
		readOnly = true;
		return this;
	}

	public YColumnDefinition setNotNull(boolean notNull) {
		this.notNull = notNull;
		return this;
	}

	public YColumnDefinition setNumFormat(String numFormat) {
		this.numFormat = numFormat;
		return this;
	}
}
