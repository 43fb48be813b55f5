/*
 * Loads configuration entries, each a variable name with a text value, from view config at
 * construction. findWert then looks a value up by its variable name.
 */
package obtavik.dbobjects;

import obtavik.YObtavikSession;

import projektY.base.YException;
import projektY.base.YProgramException;
import projektY.database.YColumnDefinition;
import projektY.database.YQueryList;
import projektY.database.YRowValues;

public class YQLConfig extends YQueryList {
  public YQLConfig(YObtavikSession session) throws YException {
    super(session, 3);
    addPkField("config_id");
    addDBField("variable", YColumnDefinition.FieldType.STRING);
    addDBField("wert", YColumnDefinition.FieldType.STRING);
    setViewName("config");
    finalizeDefinition();
    // Loading here means findWert can be used right after construction. Changes made in the table
    // later are only seen after another fetch.
    fetch();
  }

  /**
   * Wert anhand der Konfigurationsvariable finden.
   */
  public String findWert(String variable) throws YException {
    // An unknown variable name raises a YProgramException that carries the name instead of
    // returning null, so callers need no null check.
    final YRowValues r = findRow(variable, "variable"); 
    if(r==null) throw new YProgramException(this, "Unbekannte Konfigurationsvariable: "+variable);
    else return r.getAsString("wert");
  }
}
