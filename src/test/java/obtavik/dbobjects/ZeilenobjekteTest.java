/*
 * Checks row objects and detail lists against a test database: each test empties the tables,
 * inserts rows with plain SQL, then reads them through the objects and compares the shown text,
 * labels, written values, events and errors. All objects built in one test share the session that
 * the set-up opens.
 */
package obtavik.dbobjects;

import static obtavik.Testdatenbank.spalte;
import static obtavik.Testdatenbank.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import obtavik.Testdatenbank;
import obtavik.YObtavikSession;

import projektY.base.YUserException;
import projektY.database.YDBOChangeEvent;

class ZeilenobjekteTest {

	private YObtavikSession session;

	@BeforeEach
	void leeren() throws Exception {
		session = Testdatenbank.session();
		// RESTART IDENTITY resets the serial keys, so the first customer gets kunde_id 1 for
		// fetch(1). The sub-areas get ids 1, 2 and 3 in insert order, and the conditions'
		// einsteilbereich_id values point at those ids.
		sql("TRUNCATE vh_kunden, vs_einsatzteilbereiche, vs_einsatzbedingungen RESTART IDENTITY");
	}

	@Test
	void spracheDerSitzung() throws Exception {
		assertEquals("de", sql("SELECT GetSpracheId()"));
	}

	@Test
	void kundeLadenAendernSchreiben() throws Exception {
		sql("INSERT INTO vh_kunden (vorname, name, l_fuss) VALUES ('Anna', 'Muster', 26.5)");
		YROKunde kunde = new YROKunde(session);
		List<String> ereignisse = new ArrayList<String>();
		kunde.addChangeEventListener(evt -> ereignisse.add("geladen " + evt.getType()));
		kunde.addAfterPostListener(() -> ereignisse.add("geschrieben"));
		// Loading fires exactly one UPDATE change event and no after-post event, which the next
		// assertion pins down as the only entry.
		kunde.fetch(1);
		assertEquals(List.of("geladen " + YDBOChangeEvent.ChangeEventType.UPDATE), ereignisse);
		assertEquals("26,5", kunde.getAsString("l_fuss"));
		assertEquals("Fußlänge (cm)", kunde.getLabel("l_fuss"));

		kunde.setAsString("l_fuss", "27,5");
		kunde.post();
		assertEquals(27.5f, sql("SELECT l_fuss FROM vh_kunden WHERE kunde_id = 1"));
		// Index 1, because the load entry stays at index 0 and the post appends after it.
		assertEquals("geschrieben", ereignisse.get(1));

		// Invalid text is rejected when set, not when posted. YException.toString returns the bare
		// message, so the text compares as it stands.
		YUserException fehler = assertThrows(YUserException.class, () -> kunde.setAsString("l_fuss", "abc"));
		assertEquals("Ungültige Zahl: abc", fehler.toString());
		// A key with no row is a user error, and its message names the key.
		YUserException unbekannt = assertThrows(YUserException.class, () -> kunde.fetch(99));
		assertTrue(unbekannt.getMessage().contains("99"));
	}

	/**
	 * The sub-areas of usage area 1 in position order, and the conditions of all of them, which
	 * the parent's fetch reloads.
	 */
	@Test
	void einsatzteilbereicheUndIhreBedingungen() throws Exception {
		// Wald (id 1, pos 2) is inserted before Stadt (id 2, pos 1), so the expected order can
		// only come from pos_nr. Bahn (id 3) belongs to area 2 and must not appear.
		sql("INSERT INTO vs_einsatzteilbereiche (einsbereich_id, pos_nr, bezeichnung) VALUES (1, 2, 'Wald'), (1, 1, 'Stadt'), (2, 1, 'Bahn')");
		// Wurzeln hangs on Wald, Regen and Ampeln on Stadt, and Wind on Bahn of the other area.
		sql("INSERT INTO vs_einsatzbedingungen (einsteilbereich_id, pos_nr, bedingung) VALUES "
				+ "(1, 1, 'Wurzeln'), (2, 2, 'Ampeln'), (2, 1, 'Regen'), (3, 1, 'Wind')");
		YPDLEinsatzteilbereiche teilbereiche = new YPDLEinsatzteilbereiche(session, 1);
		assertEquals(2, teilbereiche.getRowCount());
		assertEquals("Stadt", teilbereiche.getAsString(0, "bezeichnung"));
		assertEquals("Wald", teilbereiche.getAsString(1, "bezeichnung"));

		YSPDLEinsatzbedingungen bedingungen = teilbereiche.getEinsatzbedingungen();
		// Stadt's conditions come first in their pos_nr order, then Wald's Wurzeln. Wind is
		// absent.
		assertEquals(List.of("Regen", "Ampeln", "Wurzeln"), spalte(bedingungen, "bedingung"));
		sql("INSERT INTO vs_einsatzbedingungen (einsteilbereich_id, pos_nr, bedingung) VALUES (1, 2, 'Matsch')");
		// Only the parent is fetched here. The same bedingungen object must be reloaded through it
		// for Matsch, Wald's pos 2, to appear at the end.
		teilbereiche.fetch();
		assertEquals(List.of("Regen", "Ampeln", "Wurzeln", "Matsch"), spalte(bedingungen, "bedingung"));
	}
}
