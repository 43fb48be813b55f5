/*
 * Defines the ordered sub-areas of an area of use, in table vs_einsatzteilbereiche, and gives
 * access to their conditions as a nested list. Three constructors differ in how the master is
 * given, and all of them share construct. The conditions list is created lazily on first request
 * and then registered as a sub-list of this one.
 */
package obtavik.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YPosDetailList;
import projektY.database.YRowObject;
import projektY.database.YSession;

public class YPDLEinsatzteilbereiche extends YPosDetailList {
  /**
   * Matches the fields defined in construct: the key, the foreign key, the position and the
   * description.
   */
  final static int COLUMN_COUNT = 4;
  private YSPDLEinsatzbedingungen einsatzbedingungen;

	/**
	 * Shared by all constructors. The text form of a row is its description.
	 */
	private void construct() throws YException{
		addPkField("einsteilbereich_id");
		addRowObjectFkField("einsbereich_id");
		addPosField("pos_nr");
		addDBField("bezeichnung", YColumnDefinition.FieldType.STRING);
		setTableName("vs_einsatzteilbereiche");
		finalizeDefinition();
		setToStringField("bezeichnung");
	}


	public YPDLEinsatzteilbereiche(YSession session) throws YException{
		super(session, COLUMN_COUNT);
		construct();
	}

	public YPDLEinsatzteilbereiche(YSession session, int masterRowObjectId) throws YException{
		super(session, COLUMN_COUNT, masterRowObjectId);
		construct();
		// This is the only constructor that loads the rows at once, for the master id given.
		fetch(masterRowObjectId);
	}

	public YPDLEinsatzteilbereiche(YSession session, YRowObject zeilenobjekt) throws YException{
		super(session, COLUMN_COUNT, zeilenobjekt);
		construct();
	}

	/**
	 * Created on first call and kept in the field, so later calls return the same list. Conditions
	 * are loaded only when the master already has a key value, because a master without one has no
	 * stored rows to load.
	 */
	public YSPDLEinsatzbedingungen getEinsatzbedingungen() throws YException {
		if(einsatzbedingungen == null){
			einsatzbedingungen = new YSPDLEinsatzbedingungen(session, this);
			if(!masterRowObject.getPkFieldValue().wasNull()) einsatzbedingungen.fetch();
			addSubRowList(einsatzbedingungen);
		}
		return einsatzbedingungen;
	}
}
