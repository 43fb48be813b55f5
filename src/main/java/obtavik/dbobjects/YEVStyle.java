/*
 * Reads style selectors with their property names and values, and turns the loaded rows into rule
 * strings. Rows are sorted by selector, which lets createRules group consecutive rows of the same
 * selector into one rule text, giving one string per selector.
 */
package obtavik.dbobjects;

import java.util.Vector;

import obtavik.YObtavikSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YEvaluationList;

public class YEVStyle extends YEvaluationList {
	public YEVStyle(YObtavikSession session) throws YException{
		super(session, 3);
		addDBField("selector", YColumnDefinition.FieldType.STRING);
		addDBField("propname", YColumnDefinition.FieldType.STRING);
		addDBField("propvalue", YColumnDefinition.FieldType.STRING);
		setSQLSelect("SELECT s.selector, p.propname, p.propvalue FROM styleselects s "+
				"JOIN styleprops p ON (s.styleselect_id=p.styleselect_id)");
		setOrder(new String[] {"selector"});
		finalizeDefinition();
	}

	/**
	 * Works only on the rows already loaded. It returns null instead of an empty array when there
	 * are none.
	 */
	public String[] createRules() throws YException {
		String akt_selector = "";
		StringBuffer bufRule = null;
		Vector<StringBuffer> bufRules = new Vector<StringBuffer>(40);
		boolean erste_prop = false;
		for(int iRow = 0; iRow < getRowCount(); iRow++) {
			// A new selector closes the previous rule and opens a new one. Grouping works only
			// because the rows are ordered by selector; the same selector on rows that are not
			// next to each other would produce two rules.
			if(!akt_selector.equals(getAsString(iRow, "selector"))){
				if(bufRule != null) bufRule.append('}');
				akt_selector = getAsString(iRow, "selector");
				bufRule = new StringBuffer(akt_selector + " {");
				bufRules.add(bufRule);
				erste_prop = true;
				}
			// Separates properties with "; " and puts none before the first property. Rows (p,
			// color, red), (p, margin, 0) and (h1, color, blue) give "p {color: red; margin: 0}"
			// and "h1 {color: blue}".
			if(erste_prop) erste_prop = false;
			else bufRule.append("; ");
			bufRule.append(getAsString(iRow, "propname"));
			bufRule.append(": ");
			bufRule.append(getAsString(iRow, "propvalue"));
			}
		// The loop closes each rule only when the next selector starts, so the last rule is closed
		// here.
		if(bufRule != null) bufRule.append('}');
		String[] strRules;
		if (bufRules.size() == 0) strRules = null;
		else {
			strRules = new String[bufRules.size()];
			for(int iRule = 0; iRule < bufRules.size(); iRule++) {
				strRules[iRule] = bufRules.get(iRule).toString();
				}
			}
		return strRules;
		}
}
