/*
 * Row object for a request in vh_anfragen, keyed by anfrage_id.
 */
package obtavik.dbobjects;

import projektY.database.YRowObject;
import projektY.database.YSession;

public class YROAnfrage extends YRowObject {
	public YROAnfrage(YSession session) {
		super(session);
		addPkField("anfrage_id");
		setTableName("vh_anfragen");
	}
}
