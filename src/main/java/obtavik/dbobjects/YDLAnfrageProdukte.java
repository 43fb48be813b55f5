/*
 * Defines the product rows of one request, read from and written to table vh_anfrageprodukte. The
 * constructor declares the primary key, the foreign key to the owning request and six data
 * columns, then sets the table and finalizes the definition, which is the last step.
 */
package obtavik.dbobjects;

import obtavik.YObtavikSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YDetailList;

public class YDLAnfrageProdukte extends YDetailList {
	public YDLAnfrageProdukte (YObtavikSession session, YROAnfrage anfrage) throws YException{
		// The column count 8 matches the fields added below: the key, the request foreign key and
		// six data columns.
		super(session, 8, anfrage);
		addPkField("anfrageprodukt_id");
		// Links each product row to the request passed in, through anfrage_id.
		addRowObjectFkField("anfrage_id");
		addDBField("produkt_id", YColumnDefinition.FieldType.INT);
		addDBField("ausfuehrung_id", YColumnDefinition.FieldType.INT);
		addDBField("bezeichnung", YColumnDefinition.FieldType.STRING);
		addDBField("prodart_id", YColumnDefinition.FieldType.INT);
		addDBField("verkauft", YColumnDefinition.FieldType.BOOLEAN);
		addDBField("bestellung_id", YColumnDefinition.FieldType.INT);
		setTableName("vh_anfrageprodukte");
		finalizeDefinition();
	}
}
