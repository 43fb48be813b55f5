/*
 * Row object for an order in vh_bestellungen, keyed by bestellung_id.
 */
package obtavik.dbobjects;

import projektY.database.YRowObject;
import projektY.database.YSession;

public class YROBestellung extends YRowObject {
	public YROBestellung(YSession session) {
		super(session);
		addPkField("bestellung_id");
		setTableName("vh_bestellungen");
	}
}
