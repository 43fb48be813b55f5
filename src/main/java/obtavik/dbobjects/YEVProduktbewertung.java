/*
 * Loads the ratings of a product variant for each condition of use, with area name, condition text
 * and score. The query joins ratings to conditions, sub-areas and areas, and is ordered by area
 * position and then condition position. A fetched flag makes repeated fetch calls reuse the loaded
 * rows until a filter value changes.
 */
package obtavik.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YEvaluationList;
import projektY.database.YSession;

public class YEVProduktbewertung extends YEvaluationList {
	public YEVProduktbewertung(YSession session) throws YException {
		super(session, 3);
		addDBField("bereich", YColumnDefinition.FieldType.STRING);
		addDBField("bedingung", YColumnDefinition.FieldType.STRING);
		addDBField("bewertung", YColumnDefinition.FieldType.SHORT);
		setSQLSelect("SELECT e.bezeichnung AS bereich, "+
				  "b.bedingung, "+
				  "w.bewertung "+
             	"FROM bewertungen w "+
             	"JOIN vs_einsatzbedingungen b ON (b.einsbedingung_id = w.einsbedingung_id) "+
             	"JOIN vs_einsatzteilbereiche t ON (t.einsteilbereich_id = b.einsteilbereich_id) "+
             	"JOIN vs_einsatzbereiche e ON (e.einsbereich_id = t.einsbereich_id)");
		addFilter("ausfuehrung_id", "w.ausfuehrung_id=:value:", YColumnDefinition.FieldType.INT);
		// Several condition ids can be given as a list for the IN clause.
		addFilter("einsbedingung_id", "w.einsbedingung_id IN (:value:)", YColumnDefinition.FieldType.INT);
		setOrder(new String[]{"e.pos_nr", "b.pos_nr"});
		finalizeDefinition();
        setDispFields(new String[] {"bereich", "bedingung", "bewertung"});
		// Set after the definition is built, so the first fetch call always queries.
		fetched = false;
	}

	@Override
	public void setFilterValue(String filterName, String value) throws YException {
		// Any filter change resets the flag, so the next fetch reloads with the new values. If the
		// flag stayed set, the old rows would be returned.
		super.setFilterValue(filterName, value);
		fetched = false;
	}

	// fetch only once until a filter value changes
	private boolean fetched;
	@Override
	public YEVProduktbewertung fetch() throws YException {
		// Only the first call after construction or after a filter change runs the query. Later
		// calls return this list with its current rows.
		if(!fetched){
			super.fetch();
			fetched = true;
			}
		return this;
	}
}
