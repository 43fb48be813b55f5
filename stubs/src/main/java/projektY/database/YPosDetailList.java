/*
 * Stand-in for the projektY framework, written from its callers in obtavik.
 */
package projektY.database;

import projektY.base.YException;

/**
 * A detail list whose rows have a position; they come in position order unless an order is set.
 */
public class YPosDetailList extends YDetailList {

	public YPosDetailList(YSession session, int columnCount) {
		super(session, columnCount);
	}

	public YPosDetailList(YSession session, int columnCount, int masterId) {
		super(session, columnCount, new YRowObject(session, masterId));
	}

	public YPosDetailList(YSession session, int columnCount, YRowObject masterRowObject) {
		super(session, columnCount, masterRowObject);
	}

	public YColumnDefinition addPosField(String name) {
		setOrder(new String[] {name});
		return addDBField(name, YColumnDefinition.FieldType.SHORT);
	}

	/**
	 * Fetches the rows of the master with that key; sub lists that share the master follow it.
	 */
	public YQueryList fetch(int masterId) throws YException {
		masterRowObject.pkValue = masterId;
		return fetch();
	}
}
