/*
 * Stand-in for the projektY framework, written from its callers in obtavik.
 */
package projektY.database;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import projektY.base.YException;
import projektY.base.YProgramException;

/**
 * A statement with named parameters written :name(TYPE):, e.g. :kunde_id(INT):.
 */
public class YParamSelect {

	private static final Pattern PARAM = Pattern.compile(":(\\w+)\\((\\w+)\\):");

	private final String sql;
	private final Map<String, String> values = new HashMap<String, String>();

	public YParamSelect(String sql) {
		this.sql = sql;
	}

	public void setParamValue(String name, String value) {
		values.put(name, value);
	}

	/**
	 * The statement with a ? for each parameter, whose value the list binds as its type.
	 */
	public String createSQL(YQueryList list) throws YException {
		Matcher matcher = PARAM.matcher(sql);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			String value = values.get(matcher.group(1));
			if (value == null) throw new YProgramException(list, "Parameter ohne Wert: " + matcher.group(1));
			list.addParam(YColumnDefinition.FieldType.valueOf(matcher.group(2)), value);
			matcher.appendReplacement(result, "?");
		}
		matcher.appendTail(result);
		return result.toString();
	}
}
