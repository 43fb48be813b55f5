/*
 * Lists the conditions of use recorded for one request, stored in table anfrageeinsbed. Each row
 * pairs an area of use with a condition, each given by an id and its text, and rows are sorted by
 * area id.
 */
package obtavik.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YDetailList;
import projektY.database.YSession;

public class YDLAnfrageeinsbed extends YDetailList {
	public YDLAnfrageeinsbed (YSession session, YROAnfrage anfrage) throws YException{
		// The column count 6 matches the key, the foreign key and the four data columns declared
		// below.
		super(session, 6, anfrage);
		addPkField("anfrageeinsbed_id");
		addRowObjectFkField("anfrage_id");
		addDBField("einsbereich_id", YColumnDefinition.FieldType.INT);
		addDBField("einsatzbereich", YColumnDefinition.FieldType.STRING);
		addDBField("einsbedingung_id", YColumnDefinition.FieldType.INT);
		addDBField("bedingung", YColumnDefinition.FieldType.STRING);
		setTableName("anfrageeinsbed");
		finalizeDefinition();
		// Runs after finalizeDefinition, so the order is set on a list that is already complete.
		setOrder(new String[]{"einsbereich_id"});
	}
}
