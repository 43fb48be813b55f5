/*
 * Holds the customer master data of table vh_kunden: the customer number, the name, the address
 * and the phone numbers. Name is the only column marked not-null. finalizeDefinition runs before
 * the display text is set, and that text joins first name and last name.
 */
package obtavik.dbobjects;

import obtavik.YObtavikSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YDetailList;

public class YDLKunden extends YDetailList {
	public YDLKunden(YObtavikSession session) throws YException{
		super(session, 15);
		setLabel("Kunden");
		addPkField("kunde_id");
		// Ties each customer to a dealer through haendler_id. The second argument is passed
		// through unchanged.
		addRowObjectFkField("haendler_id", true);
		addDBField("kundennr", YColumnDefinition.FieldType.STRING).setLabel("Kundennummer");
		// Name is the only required field here, so a customer can be saved without a first name,
		// address or phone numbers.
		addDBField("name", YColumnDefinition.FieldType.STRING).setLabel("Name").setNotNull(true);
		addDBField("vorname", YColumnDefinition.FieldType.STRING).setLabel("Vorname");
		addDBField("str_nr", YColumnDefinition.FieldType.STRING).setLabel("Str./Nr.");
		addDBField("plz", YColumnDefinition.FieldType.STRING).setLabel("PLZ");
		addDBField("ort", YColumnDefinition.FieldType.STRING).setLabel("Ort");
		addDBField("land_kz", YColumnDefinition.FieldType.STRING).setLabel("Landeskz.");
		addDBField("telefon", YColumnDefinition.FieldType.STRING).setLabel("telefon");
		addDBField("fax", YColumnDefinition.FieldType.STRING).setLabel("Fax");
		addDBField("mobil", YColumnDefinition.FieldType.STRING).setLabel("Handy");
		setTableName("vh_kunden");
		finalizeDefinition();
		// The text form of a customer is first name and name joined by a single space.
		setToStringFields(new String[]{"vorname", "name"}, " ");
	}
}
