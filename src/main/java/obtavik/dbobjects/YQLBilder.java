/*
 * Lists stored images with two flags for each row: one for the full image and one for its
 * thumbnail. fetch resets both flags to false. setAktuell marks a name, and isAktuell reads a flag
 * back, looking the row up by image name.
 */
package obtavik.dbobjects;

import obtavik.YObtavikSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YQueryList;
import projektY.database.YRowValues;

public class YQLBilder extends YQueryList {
  public YQLBilder(YObtavikSession session) throws YException {
    super(session, 4);
    addPkField("bild_id");
    addDBField("name", YColumnDefinition.FieldType.STRING);
    addDBField("aktuell", YColumnDefinition.FieldType.EMPTYBOOLEAN);
    addDBField("aktuell_thumb", YColumnDefinition.FieldType.EMPTYBOOLEAN);
    setSqlSelectByViewName("bilder");
    finalizeDefinition();
  }

  @Override
  public YQueryList fetch() throws YException {
    // After each load every row starts with both flags false, so marks set before a reload are
    // lost.
    super.fetch();
    for(int iRow = 0; iRow < getRowCount(); iRow++){
        setAsBool(iRow, "aktuell", false);
        setAsBool(iRow, "aktuell_thumb", false);
    }
    return this;
  }

  public boolean isAktuell(String imageName, boolean isThumb) throws YException {
    // Looks the image up by its name column. A name with no row counts as not current.
    final YRowValues r = findRow(imageName, "name"); 
    if(r==null) return false;
    else return isThumb ? r.getAsBool("aktuell_thumb") : r.getAsBool("aktuell");
  }

  public void setAktuell(String imageName, boolean isThumb) throws YException {
    // A name with no matching row is ignored without an error.
    final YRowValues r = findRow(imageName, "name");
    if(r != null) {
        r.setAsBool(isThumb ? "aktuell_thumb" : "aktuell", true);
    }
  }
}
