/*
 * Stand-in for the projektY framework, written from its callers in obtavik.
 */
package projektY.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import projektY.base.YException;
import projektY.base.YProgramException;

/**
 * A list of rows read from the database. The statement is a given one, one with parameters, or
 * the defined fields from a table or view; it is completed when fetching: WHERE with the and-where
 * and each filter that has a value, GROUP BY, ORDER BY and LIMIT. Every value is a parameter.
 */
public class YQueryList {

	private static class Filter {
		final String condition;
		final YColumnDefinition.FieldType fieldType;
		String value;

		Filter(String condition, YColumnDefinition.FieldType fieldType) {
			this.condition = condition;
			this.fieldType = fieldType;
		}
	}

	protected YSession session;
	protected YParamSelect paramSelect;
	final List<YColumnDefinition> fields;
	private final List<YRowValues> rows = new ArrayList<YRowValues>();
	private final Map<String, Filter> filters = new LinkedHashMap<String, Filter>();
	private final List<Object> params = new ArrayList<Object>();
	private String name;
	private String label;
	private String tableName;
	private String sqlSelect;
	private String andWhere;
	private String[] order;
	private boolean descending;
	private String[] groupBy;
	private String[] dispFields;
	private int maxRows;
	private boolean readOnly;
	String[] toStringFields = {};
	String toStringSeparator = " ";

	public YQueryList(YSession session, int columnCount) {
		this.session = session;
		fields = new ArrayList<YColumnDefinition>(columnCount);
	}

	public YColumnDefinition addPkField(String name) {
		return addDBField(name, YColumnDefinition.FieldType.INT);
	}

	public YColumnDefinition addDBField(String name, YColumnDefinition.FieldType fieldType) {
		YColumnDefinition field = new YColumnDefinition(name, fieldType);
		fields.add(field);
		return field;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void setViewName(String viewName) {
		tableName = viewName;
	}

	public void setSqlSelectByViewName(String viewName) {
		setViewName(viewName);
	}

	public void setSqlSelect(String sql) {
		sqlSelect = sql;
	}

	public void setSQLSelect(String sql) {
		setSqlSelect(sql);
	}

	public void setParamSelect(String sql) {
		paramSelect = new YParamSelect(sql);
	}

	public void setOrder(String[] order) {
		setOrder(order, false);
	}

	public void setOrder(String[] order, boolean descending) {
		this.order = order;
		this.descending = descending;
	}

	public void setGroupBy(String[] groupBy) {
		this.groupBy = groupBy;
	}

	/**
	 * The condition holds :value: where the filter's value goes; an INT value may be a comma list.
	 */
	public void addFilter(String name, String condition, YColumnDefinition.FieldType fieldType) {
		filters.put(name, new Filter(condition, fieldType));
	}

	/**
	 * An empty value or null turns the filter off.
	 */
	public void setFilterValue(String filterName, String value) throws YException {
		Filter filter = filters.get(filterName);
		if (filter == null) throw new YProgramException(this, "Unbekannter Filter: " + filterName);
		filter.value = value == null || value.isEmpty() ? null : value;
	}

	public void setAndWhere(String condition) {
		andWhere = condition;
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	/**
	 * Ends the definition of the fields: a table or view list selects them from now on.
	 */
	public void finalizeDefinition() {
		if (tableName != null) sqlSelect = "SELECT " + YColumnDefinition.selectList(fields) + " FROM " + tableName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Fields without a label take their name.
	 */
	public void setLabels() {
		for (YColumnDefinition field : fields) {
			if (field.getLabel() == null) field.setLabel(field.getName());
		}
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isRowEditable(int iRow) {
		return !readOnly;
	}

	public void setDispFields(String[] dispFields) {
		this.dispFields = dispFields;
	}

	public void setToStringField(String field) {
		setToStringFields(new String[] {field});
	}

	public void setToStringFields(String[] fields) {
		setToStringFields(fields, " ");
	}

	public void setToStringFields(String[] fields, String separator) {
		toStringFields = fields;
		toStringSeparator = separator;
	}

	void addParam(YColumnDefinition.FieldType fieldType, String value) throws YException {
		params.add(fieldType.parse(value));
	}

	/**
	 * The statement before WHERE: the given one, the one with parameters or the table's.
	 */
	protected String createSelect() throws YException {
		return paramSelect != null ? paramSelect.createSQL(this) : sqlSelect;
	}

	private String createSQL() throws YException {
		params.clear();
		StringBuilder sql = new StringBuilder(createSelect());
		List<String> conditions = new ArrayList<String>();
		if (andWhere != null) conditions.add(andWhere);
		for (Filter filter : filters.values()) {
			if (filter.value == null) continue;
			String[] values = filter.fieldType == YColumnDefinition.FieldType.INT ? filter.value.split(",") : new String[] {filter.value};
			for (String value : values) addParam(filter.fieldType, value);
			conditions.add(filter.condition.replace(":value:", String.join(", ", Collections.nCopies(values.length, "?"))));
		}
		if (!conditions.isEmpty()) sql.append(" WHERE ").append(String.join(" AND ", conditions));
		if (groupBy != null) sql.append(" GROUP BY ").append(String.join(", ", groupBy));
		if (order != null) sql.append(" ORDER BY ").append(String.join(descending ? " DESC, " : ", ", order)).append(descending ? " DESC" : "");
		if (maxRows > 0) sql.append(" LIMIT ").append(maxRows);
		return sql.toString();
	}

	public YQueryList fetch() throws YException {
		String sql = createSQL();
		rows.clear();
		session.execute(sql, params, resultSet -> {
			YRowValues row = new YRowValues(this);
			for (YColumnDefinition field : fields) row.values.put(field.getName(), field.read(resultSet));
			rows.add(row);
		});
		return this;
	}

	public int getRowCount() {
		return rows.size();
	}

	public String getAsString(int iRow, String field) throws YException {
		return rows.get(iRow).getAsString(field);
	}

	public void setAsBool(int iRow, String field, boolean value) throws YException {
		rows.get(iRow).setAsBool(field, value);
	}

	/**
	 * The first row whose field has that text, else null.
	 */
	public YRowValues findRow(String value, String field) throws YException {
		for (YRowValues row : rows) {
			if (value.equals(row.getAsString(field))) return row;
		}
		return null;
	}
}
