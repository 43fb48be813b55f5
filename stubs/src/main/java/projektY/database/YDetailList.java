/*
 * Stand-in for the projektY framework, written from its callers in obtavik.
 */
package projektY.database;

import java.util.ArrayList;
import java.util.List;

import projektY.base.YException;

/**
 * A list of the rows that belong to a master row object through a foreign key. A list made without
 * a master has one whose key is empty, and lists all rows until that key has a value. Registered
 * sub lists are fetched again whenever this list is.
 */
public class YDetailList extends YQueryList {

	protected YRowObject masterRowObject;
	private String fkField;
	private boolean withoutMaster;
	private final List<YQueryList> subRowLists = new ArrayList<YQueryList>();

	public YDetailList(YSession session, int columnCount) {
		this(session, columnCount, new YRowObject(session));
		withoutMaster = true;
	}

	public YDetailList(YSession session, int columnCount, YRowObject masterRowObject) {
		super(session, columnCount);
		this.masterRowObject = masterRowObject;
	}

	public YColumnDefinition addRowObjectFkField(String name) {
		fkField = name;
		return addDBField(name, YColumnDefinition.FieldType.INT);
	}

	/**
	 * nullable: a row may have no master.
	 */
	public YColumnDefinition addRowObjectFkField(String name, boolean nullable) {
		return addRowObjectFkField(name).setNotNull(!nullable);
	}

	public YRowObject getMasterRowObject() {
		return masterRowObject;
	}

	public void addSubRowList(YQueryList subRowList) {
		subRowLists.add(subRowList);
	}

	/**
	 * The statement for the rows of the master with that key.
	 */
	protected String createSelectWhere(int masterId) throws YException {
		addParam(YColumnDefinition.FieldType.INT, String.valueOf(masterId));
		return super.createSelect() + " WHERE " + fkField + " = ?";
	}

	@Override
	protected String createSelect() throws YException {
		if (withoutMaster && masterRowObject.getPkFieldValue().wasNull()) return super.createSelect();
		return createSelectWhere(masterRowObject.getPkFieldValue().getAsInt());
	}

	@Override
	public YQueryList fetch() throws YException {
		super.fetch();
		for (YQueryList subRowList : subRowLists) subRowList.fetch();
		return this;
	}
}
