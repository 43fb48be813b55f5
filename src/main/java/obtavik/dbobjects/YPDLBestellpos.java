/*
 * Defines the numbered positions of one order, in table vh_bestellpos. Each position holds a
 * variant, description, article number, quantity, purchase price, price unit and total price. The
 * session is taken from the order passed in, and positions are kept in sequence through pos_nr.
 */
package obtavik.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YPosDetailList;

public class YPDLBestellpos extends YPosDetailList {
	public YPDLBestellpos(YROBestellung bestellung) throws YException {
		// The count 10 matches the key, the order foreign key, the position field and the seven
		// data columns.
		super(bestellung.getSession(), 10, bestellung);
		setName("bestellpos");
		setLabel("Bestellpositionen");
		addPkField("bestellpos_id");
		addRowObjectFkField("bestellung_id");
		// pos_nr is the position field, which keeps the positions of an order numbered in
		// sequence.
		addPosField("pos_nr");
		addDBField("ausfuehrung_id", YColumnDefinition.FieldType.INT);
		addDBField("bezeichnung", YColumnDefinition.FieldType.STRING).setNotNull(true);
		addDBField("wawinummer", YColumnDefinition.FieldType.STRING);
		addDBField("menge", YColumnDefinition.FieldType.INT).setNotNull(true);
		// "#.##" shows at most two decimals and leaves out zeros at the end, so 12.50 is shown as
		// 12.5.
		addDBField("ekpreis", YColumnDefinition.FieldType.FLOAT).setNotNull(true).setNumFormat("#.##");
		addDBField("preiseinheit", YColumnDefinition.FieldType.INT).setNotNull(true);
		addDBField("gesamtpreis", YColumnDefinition.FieldType.FLOAT).setNotNull(true).setNumFormat("#.##");
		setLabels();
		setTableName("vh_bestellpos");
		finalizeDefinition();
		// The displayed columns leave out ausfuehrung_id and preiseinheit, although both are still
		// defined and stored.
		setDispFields(new String[]{"pos_nr", "menge", "bezeichnung", "wawinummer", "ekpreis", "gesamtpreis"});
	}
}
