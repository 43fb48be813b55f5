/*
 * Stand-in for the projektY framework, written from its callers in obtavik.
 */
package projektY.database;

import projektY.base.YException;

/**
 * A list whose rows are chosen by filters that the user sets.
 */
public class YFilteredList extends YQueryList {

	public YFilteredList(YSession session, int columnCount) {
		super(session, columnCount);
	}

	@Override
	public YFilteredList fetch() throws YException {
		super.fetch();
		return this;
	}
}
