/*
 * Shows a customer's recent requests with one row per requested product, read-only and loaded
 * through a parameterized SQL query instead of a table. The constructor defines the columns, the
 * query, the sort order and the display, and createSelectWhere puts the customer id into the query
 * on each load.
 */
package obtavik.dbobjects;

import obtavik.YObtavikSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YDetailList;

public class YDLAnfragen extends YDetailList {
	public YDLAnfragen (YObtavikSession session, YROKunde kunde) throws YException{
		// The count 8 matches the key, the customer foreign key and the six displayed columns.
		super(session, 8, kunde);
		addPkField("anfrageprodukt_id").setReadOnly();
		addRowObjectFkField("kunde_id").setReadOnly();
		addDBField("datum", YColumnDefinition.FieldType.DATE).setLabel("Datum").setReadOnly();
		addDBField("vorname", YColumnDefinition.FieldType.STRING).setLabel("Egonomic").setReadOnly();
		addDBField("name", YColumnDefinition.FieldType.STRING).setLabel("Expert").setReadOnly();
		addDBField("bezeichnung", YColumnDefinition.FieldType.STRING).setLabel("Prokukt").setReadOnly();
		addDBField("verkauft", YColumnDefinition.FieldType.BOOLEAN).setLabel("Gekauft").setReadOnly();
		addDBField("bestellt", YColumnDefinition.FieldType.BOOLEAN).setLabel("(Nach-)bestellt").setReadOnly();
		// only the three most recent requests of the customer
		setParamSelect("SELECT * "+
				"FROM (SELECT a.anfrage_id, a.datum AS sort_datum, dense_rank() OVER (PARTITION BY a.kunde_id ORDER BY a.anfrage_id DESC) AS lfd_nr, "+
				"CASE WHEN rank() OVER (PARTITION BY a.anfrage_id ORDER BY p.anfrageprodukt_id) = 1 THEN a.datum ELSE NULL END AS datum, "+
				"p.anfrageprodukt_id, a.kunde_id, v.vorname, v.name, p.bezeichnung, p.verkauft, (p.bestellung_id IS NOT NULL) AS bestellt "+
				"FROM vh_anfragen a "+
				"JOIN vh_personen v ON (a.pers_id=v.pers_id) "+
				"JOIN vh_anfrageprodukte p ON (a.anfrage_id=p.anfrage_id) "+
				"WHERE (kunde_id=:kunde_id(INT):) ) AS anfragen "+
				"WHERE lfd_nr <= 3 ");
		setName("vh_anfrageprodukte");
		setReadOnly(true);
		// Newest requests come first. Inside a request, ascending product id puts the row that
		// carries the date at the top of its group.
		setOrder(new String[] {"sort_datum DESC", "anfrage_id DESC", "anfrageprodukt_id"});
		setToStringFields(new String[] {"datum", "bezeichnung"});
		setMaxRows(20);
		finalizeDefinition();
		setDispFields(new String[]{"datum", "vorname", "name", "bezeichnung", "verkauft", "bestellt"});
	}

    /**
     * Fills the :kunde_id(INT): placeholder with the customer id given as text, then builds the
     * final SQL from the parameter select.
     */
    protected String createSelectWhere(int objId) throws YException{
		paramSelect.setParamValue("kunde_id", String.valueOf(objId));
		return paramSelect.createSQL(this);
	}
}
