/*
 * Lists the conditions of use stored for one customer, in view or table vh_kundeneinsbed. It
 * mirrors the request version, with each row holding an area id and text and a condition id and
 * text, linked through kunde_id and sorted by area id.
 */
package obtavik.dbobjects;

import obtavik.YObtavikSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YDetailList;

public class YDLKundeneinsbed extends YDetailList {
	public YDLKundeneinsbed (YObtavikSession session, YROKunde kunde) throws YException{
		// The count 6 matches the key, the customer foreign key and the four data columns.
		super(session, 6, kunde);
		addPkField("kundeneinsbed_id");
		addRowObjectFkField("kunde_id");
		addDBField("einsbereich_id", YColumnDefinition.FieldType.INT);
		addDBField("einsatzbereich", YColumnDefinition.FieldType.STRING);
		addDBField("einsbedingung_id", YColumnDefinition.FieldType.INT);
		addDBField("bedingung", YColumnDefinition.FieldType.STRING);
		setTableName("vh_kundeneinsbed");
		finalizeDefinition();
		setOrder(new String[]{"einsbereich_id"});
	}
}
