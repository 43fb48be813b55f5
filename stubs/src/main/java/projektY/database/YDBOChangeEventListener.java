/*
 * Stand-in for the projektY framework, written from its callers in obtavik.
 */
package projektY.database;

import projektY.base.YException;

public interface YDBOChangeEventListener {
	void DBObjectChanged(YDBOChangeEvent evt) throws YException;
}
