/*
 * Lists product variants with a score computed from selected conditions of use, plus a "sold"
 * checkbox that the user can edit. Results are grouped by variant and description. They can be
 * filtered by one or more condition ids, and every fetch resets the checkbox to unchecked.
 */
package obtavik.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YEvaluationList;
import projektY.database.YFilteredList;
import projektY.database.YSession;

public class YEVAusfuehrungen extends YEvaluationList {
	public YEVAusfuehrungen(YSession session) throws YException {
		// The four fields declared below match the first count passed here.
		super(session, 4, 5);
		addDBField("ausfuehrung_id", YColumnDefinition.FieldType.INT);
		addDBField("bewertung", YColumnDefinition.FieldType.FLOAT).setNumFormat("#0.0").setReadOnly().setLabel("Bewertung");
		addDBField("bezeichnung", YColumnDefinition.FieldType.STRING).setReadOnly().setLabel("Bezeichnung");
		addDBField("verkauft", YColumnDefinition.FieldType.EMPTYBOOLEAN).setLabel("Verkauft");
		setSQLSelect("SELECT ...");
		setGroupBy(new String[]{"b.ausfuehrung_id", "a.bezeichnung"});
		setOrder(new String[]{"bewertung"}, true);
		// The IN clause takes the filter value as a list, so several condition ids can be given at
		// once.
		addFilter("einsbedingung_id", "b.einsbedingung_id IN (:value:)", YColumnDefinition.FieldType.INT);
		finalizeDefinition();
	}

	/**
	 * Every row can be edited whatever its index, so that the "sold" column can be ticked on
	 * read-only results.
	 */
	public boolean isRowEditable(int iRow) {
		return true;
	}

	@Override
	public YFilteredList fetch() throws YException {
		// Every loaded row gets verkauft set to false after the query, so checkboxes ticked before
		// a fetch do not carry over to the new rows.
		super.fetch();
		for(int iRow = 0; iRow < getRowCount(); iRow++){
			setAsBool(iRow, "verkauft", false);
		}
		return this;
	}
}
