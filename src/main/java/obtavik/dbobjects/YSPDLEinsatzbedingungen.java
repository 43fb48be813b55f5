package obtavik.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YPosDetailList;
import projektY.database.YSession;

public class YSPDLEinsatzbedingungen extends YPosDetailList {
	public YSPDLEinsatzbedingungen(YSession session, YPDLEinsatzteilbereiche einsatzteilbereiche) throws YException{
		// The conditions of all sub-areas of the parent's usage area, so both share the master.
		super(session, 4, einsatzteilbereiche.getMasterRowObject());
		addPkField("einsbedingung_id");
		addDBField("einsteilbereich_id", YColumnDefinition.FieldType.INT);
		addPosField("pos_nr");
		addDBField("bedingung", YColumnDefinition.FieldType.STRING);
		setParamSelect("SELECT b.einsbedingung_id, b.einsteilbereich_id, b.pos_nr, b.bedingung "+
				"FROM vs_einsatzbedingungen b "+
				"JOIN vs_einsatzteilbereiche t ON (t.einsteilbereich_id = b.einsteilbereich_id) "+
				"WHERE t.einsbereich_id = :einsbereich_id(INT):");
		setOrder(new String[] {"t.pos_nr", "b.pos_nr"});
		finalizeDefinition();
		setToStringField("bedingung");
	}

	protected String createSelectWhere(int objId) throws YException{
		// objId is the usage area of the master row.
		paramSelect.setParamValue("einsbereich_id", String.valueOf(objId));
		return paramSelect.createSQL(this);
	}
}
