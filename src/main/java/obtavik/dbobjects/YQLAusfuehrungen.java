/*
 * Reads product variants from view vh_ausfuehrungen with their group, product, image, prices,
 * price unit, article number and availability. Rows are sorted by group position, product and
 * variant, and the variant name is the text form of each row.
 */
package obtavik.dbobjects;

import obtavik.YObtavikSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YQueryList;

public class YQLAusfuehrungen extends YQueryList {
	public YQLAusfuehrungen (YObtavikSession session) throws YException{
		// The count 13 matches the key and the twelve data columns.
		super(session, 13);
		addPkField("ausfuehrung_id");
		addDBField("produkt_id", YColumnDefinition.FieldType.INT);
		addDBField("prodgruppe_id", YColumnDefinition.FieldType.INT);
		addDBField("gruppe_pos_nr", YColumnDefinition.FieldType.SHORT);
		addDBField("gruppe", YColumnDefinition.FieldType.STRING);
		addDBField("produkt", YColumnDefinition.FieldType.STRING);
		addDBField("bild", YColumnDefinition.FieldType.STRING);
		// "#0.00" always shows two decimals and at least one digit before the point, so 5 is shown
		// as 5.00.
		addDBField("vkbruttopreis", YColumnDefinition.FieldType.FLOAT).setNumFormat("#0.00");
		addDBField("ekpreis", YColumnDefinition.FieldType.FLOAT).setNumFormat("#0.00");
		addDBField("preiseinheit", YColumnDefinition.FieldType.INT);
		addDBField("ausfuehrung", YColumnDefinition.FieldType.STRING);
		addDBField("wawinummer", YColumnDefinition.FieldType.STRING);
		addDBField("lieferbar", YColumnDefinition.FieldType.STRING);
		setSqlSelectByViewName("vh_ausfuehrungen");
		// Sorting by group position and then by name keeps variants grouped by product group in
		// the group's own order.
		setOrder(new String[]{"gruppe_pos_nr", "produkt", "ausfuehrung"});
		finalizeDefinition();
		setToStringField("ausfuehrung");
	}
}
