/*
 * Lists users whose role is 2 or 3 with their dealer, personal name, login name and a role label.
 * It joins users to persons and dealers, and left-joins the dealer address so dealers without an
 * address still appear. Two filters match dealer name and postal code by prefix.
 */
package obtavik.dbobjects;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YEvaluationList;
import projektY.database.YSession;

public class YEVBenutzer extends YEvaluationList {
  public YEVBenutzer(YSession session) throws YException {
    super(session, 5);
    addDBField("firma", YColumnDefinition.FieldType.STRING).setLabel("Händler");
    addDBField("vorname", YColumnDefinition.FieldType.STRING).setLabel("Vorname");
    addDBField("name", YColumnDefinition.FieldType.STRING).setLabel("Name");
    // Aliased to user in the query so that the login name b.name does not clash with the person's
    // name column.
    addDBField("user", YColumnDefinition.FieldType.STRING);
    addDBField("rolle", YColumnDefinition.FieldType.STRING).setLabel("Rolle");
    setSqlSelect("SELECT h.firma, p.vorname, p.name, b.name AS user, "+
          "CASE WHEN b.rolle=2 THEN '(Händler)' WHEN b.rolle=3 THEN '(Verkäufer)' ELSE '(???)' END AS rolle FROM benutzer b "+
        "JOIN personen p ON (b.benutzer_id = p.pers_id) "+
        "JOIN haendler h ON (b.haendler_id = h.haendler_id) "+
        "LEFT JOIN anschriften a ON (h.anschr_id = a.anschr_id)");
    // Prefix match: the value "Ber" becomes LIKE 'Ber%' and matches every company name that starts
    // with Ber.
    addFilter("firma", "firma LIKE :value: || '%'", YColumnDefinition.FieldType.STRING);
    // plz comes from the left-joined address table, so dealers without an address drop out
    // whenever this filter is set.
    addFilter("plz", "plz LIKE :value: || '%'", YColumnDefinition.FieldType.STRING);
    setAndWhere("b.rolle IN (2, 3)");
    finalizeDefinition();
  }
}
