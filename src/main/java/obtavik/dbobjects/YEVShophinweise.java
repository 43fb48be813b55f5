/*
 * Loads the shop notices that are currently active: a promotion text and a shipping text for each
 * notice. Each text is taken in the session's language when a translation exists, and from the
 * base text otherwise. Notices are sorted by start date.
 */
package obtavik.dbobjects;

import obtavik.YObtavikSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YEvaluationList;

public class YEVShophinweise extends YEvaluationList {
	public YEVShophinweise(YObtavikSession session) throws YException{
		// Only the two text columns are declared as fields, although the query also selects
		// datum_ab and datum_bis.
		super(session, 2);
		addDBField("aktionstext", YColumnDefinition.FieldType.STRING);
		addDBField("versandtext", YColumnDefinition.FieldType.STRING);
		// COALESCE prefers the translation for GetSpracheId() and falls back to the base long
		// text. The WHERE keeps notices whose start date is today or earlier and whose end date is
		// empty or today or later. A missing end date is treated as today, so such notices stay
		// active.
		setSQLSelect("SELECT datum_ab, datum_bis, COALESCE (ueba.langtext, lta.langtext) AS aktionstext, COALESCE (uebv.langtext, ltv.langtext) AS versandtext "+
				"FROM shophinweise h "+
				"LEFT JOIN langtexte lta ON (lta.langtext_id = h.aktionstext_id) "+
				"LEFT JOIN langtexte ltv ON (ltv.langtext_id = h.versandtext_id) "+
				"LEFT JOIN ueberslangtexte ueba ON (ueba.langtext_id=h.aktionstext_id AND ueba.sprache_id=GetSpracheId()) "+
				"LEFT JOIN ueberslangtexte uebv ON (uebv.langtext_id=h.versandtext_id AND uebv.sprache_id=GetSpracheId()) "+
				"WHERE datum_ab<=current_date AND COALESCE (datum_bis, current_date)>=current_date");
		setOrder(new String[]{"datum_ab"}, true);
		finalizeDefinition();
	}
}
