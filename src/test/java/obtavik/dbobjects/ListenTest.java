/*
 * Tests the database lists and row objects against the test database, which is emptied before each
 * test. Each test inserts only its own rows with plain SQL and compares fetched columns through
 * spalte. Because keys restart at 1, the literal ids in the inserts point to rows made earlier in
 * the same test.
 */
package obtavik.dbobjects;

import static obtavik.Testdatenbank.spalte;
import static obtavik.Testdatenbank.sql;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import obtavik.Testdatenbank;
import obtavik.YObtavikSession;

import projektY.base.YException;
import projektY.base.YProgramException;

class ListenTest {

	private YObtavikSession session;

	@BeforeEach
	void leeren() throws Exception {
		session = Testdatenbank.session();
		// RESTART IDENTITY resets the serial keys, so rows get ids 1, 2, 3 in insert order.
		// Listing all tables in one TRUNCATE avoids ordering them by their references.
		sql("TRUNCATE vh_kunden, vh_kundeneinsbed, vh_anfragen, vh_personen, vh_anfrageprodukte, anfrageeinsbed, "
				+ "benutzer, personen, haendler, anschriften, bewertungen, vs_einsatzbereiche, vs_einsatzteilbereiche, "
				+ "vs_einsatzbedingungen, shophinweise, langtexte, ueberslangtexte, styleselects, styleprops, "
				+ "vh_bestellpos, vh_bestellungen, vh_ausfuehrungen, bilder, config RESTART IDENTITY");
	}

	private static int kunde(String vorname, String name) throws Exception {
		// RETURNING makes sql give back the new key, which the driver hands over as an Integer.
		return (Integer) sql("INSERT INTO vh_kunden (vorname, name) VALUES (?, ?) RETURNING kunde_id", vorname, name);
	}

	@Test
	void konfiguration() throws Exception {
		sql("INSERT INTO config (variable, wert) VALUES ('bildpfad', '/srv/bilder'), ('mwst', '19')");
		YQLConfig config = new YQLConfig(session);
		assertEquals("19", config.findWert("mwst"));
		// An unknown variable must throw a YProgramException whose message names it.
		YProgramException fehler = assertThrows(YProgramException.class, () -> config.findWert("farbe"));
		assertTrue(fehler.getMessage().contains("farbe"));
	}

	/**
	 * Four requests: only the newest three, newest first; the date only on a request's first product.
	 */
	@Test
	void anfragenDesKunden() throws Exception {
		int kundeId = kunde("Anna", "Muster");
		int andererId = kunde("Bert", "Beispiel");
		sql("INSERT INTO vh_personen (vorname, name) VALUES ('Eva', 'Experte')");
		String[][] produkte = {{"Sattel A"}, {"Lenker B", "Griffe C"}, {"Sattel D"}, {"Pedale E"}};
		for (int i = 0; i < produkte.length; i++) {
			// Each request is dated i days after the first, so request 4 is the newest. Only its
			// product gets bestellung_id 5.
			int anfrageId = (Integer) sql("INSERT INTO vh_anfragen (kunde_id, pers_id, datum) VALUES (?, 1, DATE '2026-01-01' + ?) RETURNING anfrage_id", kundeId, i);
			for (String produkt : produkte[i]) {
				sql("INSERT INTO vh_anfrageprodukte (anfrage_id, bezeichnung, verkauft, bestellung_id) VALUES (?, ?, false, ?)", anfrageId, produkt, i == 3 ? 5 : null);
			}
		}
		// Another customer's request, which becomes anfrage_id 5. Its product 'Fremd' must not
		// appear.
		sql("INSERT INTO vh_anfragen (kunde_id, pers_id, datum) VALUES (?, 1, DATE '2026-02-01')", andererId);
		sql("INSERT INTO vh_anfrageprodukte (anfrage_id, bezeichnung, verkauft) VALUES (5, 'Fremd', true)");
		YROKunde kunde = new YROKunde(session);
		kunde.fetch(kundeId);
		YDLAnfragen anfragen = new YDLAnfragen(session, kunde);
		anfragen.fetch();
		// The oldest request (Sattel A) drops out. Products of one request keep their insert
		// order.
		assertEquals(List.of("Pedale E", "Sattel D", "Lenker B", "Griffe C"), spalte(anfragen, "bezeichnung"));
		// Griffe C, the second product of its request, has no date.
		assertEquals(java.util.Arrays.asList("2026-01-04", "2026-01-03", "2026-01-02", null), spalte(anfragen, "datum"));
		// Only Pedale E, which has a bestellung_id, counts as ordered; verkauft is false
		// everywhere.
		assertEquals(List.of("true", "false", "false", "false"), spalte(anfragen, "bestellt"));
		assertEquals("Eva", anfragen.getAsString(0, "vorname"));
	}

	@Test
	void benutzerNachFirmaUndPlz() throws Exception {
		sql("INSERT INTO anschriften (plz) VALUES ('12345'), ('54321')");
		// Radhaus and Autohaus share address 1 (plz 12345), Radwelt has address 2, and Radlos has
		// none.
		sql("INSERT INTO haendler (firma, anschr_id) VALUES ('Radhaus', 1), ('Radwelt', 2), ('Autohaus', 1), ('Radlos', NULL)");
		sql("INSERT INTO personen (vorname, name) SELECT 'V' || i, 'N' || i FROM generate_series(1, 6) i");
		sql("INSERT INTO benutzer (benutzer_id, haendler_id, name, rolle) VALUES "
				+ "(1, 1, 'chef', 2), (2, 1, 'verk', 3), (3, 1, 'admin', 1), (4, 2, 'welt', 3), (5, 3, 'auto', 2), (6, 4, 'los', 2)");
		YEVBenutzer benutzer = new YEVBenutzer(session);
		// The "Rad" filter keeps Radhaus, Radwelt and Radlos. admin is missing although it belongs
		// to Radhaus, so a user with rolle 1 is not listed.
		benutzer.setFilterValue("firma", "Rad");
		benutzer.fetch();
		List<String> namen = spalte(benutzer, "user");
		// Sorted here because the test does not fix the row order.
		namen.sort(null);
		assertEquals(List.of("chef", "los", "verk", "welt"), namen);
		// Autohaus also has plz 12345 but stays out, so the firma filter still applies. Radlos,
		// with no address, drops out.
		benutzer.setFilterValue("plz", "123");
		benutzer.fetch();
		namen = spalte(benutzer, "user");
		namen.sort(null);
		assertEquals(List.of("chef", "verk"), namen);
		assertEquals("(Händler)", benutzer.findRow("chef", "user").getAsString("rolle"));
	}

	@Test
	void produktbewertungNachBereichUndBedingung() throws Exception {
		// Stadt gets id 1 with pos 2 and Gelände id 2 with pos 1. Pendeln belongs to Stadt and
		// Wald to Gelände. Regen (1) is in Pendeln; Wurzeln (2) and Schotter (3) are in Wald.
		sql("INSERT INTO vs_einsatzbereiche (pos_nr, bezeichnung) VALUES (2, 'Stadt'), (1, 'Gelände')");
		sql("INSERT INTO vs_einsatzteilbereiche (einsbereich_id, pos_nr, bezeichnung) VALUES (1, 1, 'Pendeln'), (2, 1, 'Wald')");
		sql("INSERT INTO vs_einsatzbedingungen (einsteilbereich_id, pos_nr, bedingung) VALUES (1, 1, 'Regen'), (2, 2, 'Wurzeln'), (2, 1, 'Schotter')");
		sql("INSERT INTO bewertungen (ausfuehrung_id, einsbedingung_id, bewertung) VALUES (7, 1, 4), (7, 2, 2), (7, 3, 5), (8, 1, 1)");
		YEVProduktbewertung bewertung = new YEVProduktbewertung(session);
		bewertung.setFilterValue("ausfuehrung_id", "7");
		bewertung.setFilterValue("einsbedingung_id", "1,2");
		bewertung.fetch();
		// Wurzeln comes first because its area Gelände has pos 1. Schotter and the rating for
		// variant 8 are filtered out.
		assertEquals(List.of("Wurzeln", "Regen"), spalte(bewertung, "bedingung"));
		assertEquals(List.of("Gelände", "Stadt"), spalte(bewertung, "bereich"));
		assertEquals(List.of("2", "4"), spalte(bewertung, "bewertung"));
		sql("DELETE FROM bewertungen");
		bewertung.fetch();
		// A repeat fetch with unchanged filters still gives both rows after the ratings are
		// deleted. Only after the filter is set again does a fetch return none.
		assertEquals(List.of("Wurzeln", "Regen"), spalte(bewertung, "bedingung"));
		bewertung.setFilterValue("einsbedingung_id", "1,2");
		bewertung.fetch();
		assertEquals(0, bewertung.getRowCount());
	}

	@Test
	void shophinweiseInDerSpracheDerSitzung() throws Exception {
		sql("INSERT INTO langtexte (langtext) VALUES ('Aktion'), ('Versand'), ('Alt'), ('Bald')");
		sql("INSERT INTO ueberslangtexte (langtext_id, sprache_id, langtext) VALUES (1, 'de', 'Aktion DE'), (2, 'en', 'Shipping')");
		sql("INSERT INTO shophinweise (datum_ab, datum_bis, aktionstext_id, versandtext_id) VALUES "
				+ "(current_date - 3, NULL, 1, 2), (current_date - 9, current_date - 1, 3, 3), (current_date + 1, NULL, 4, 4)");
		YEVShophinweise hinweise = new YEVShophinweise(session);
		hinweise.fetch();
		// Only the hint active since three days ago qualifies. The ended and the future hints drop
		// out. The action text uses its German translation. The shipping text has only an English
		// one, so it shows the base text.
		assertEquals(List.of("Aktion DE"), spalte(hinweise, "aktionstext"));
		assertEquals(List.of("Versand"), spalte(hinweise, "versandtext"));
	}

	@Test
	void styleregeln() throws Exception {
		YEVStyle style = new YEVStyle(session);
		style.fetch();
		// With no rules stored, the result is null, not an empty array.
		assertNull(style.createRules());
		sql("INSERT INTO styleselects (selector) VALUES ('p'), ('h1')");
		sql("INSERT INTO styleprops (styleselect_id, propname, propvalue) VALUES (1, 'color', 'red'), (2, 'font-weight', 'bold'), (1, 'margin', '0')");
		style.fetch();
		String[] regeln = style.createRules();
		assertEquals(2, regeln.length);
		// h1 comes first although it was inserted second. The order of the properties inside one
		// rule is not fixed, so both orders pass.
		assertEquals("h1 {font-weight: bold}", regeln[0]);
		assertTrue(regeln[1].equals("p {color: red; margin: 0}") || regeln[1].equals("p {margin: 0; color: red}"), regeln[1]);
	}

	@Test
	void bilderAktuell() throws Exception {
		sql("INSERT INTO bilder (name) VALUES ('sattel.jpg'), ('lenker.jpg')");
		YQLBilder bilder = new YQLBilder(session);
		bilder.fetch();
		assertFalse(bilder.isAktuell("sattel.jpg", false));
		assertFalse(bilder.isAktuell("sattel.jpg", true));
		bilder.setAktuell("sattel.jpg", false);
		// Marks only the false flag of sattel.jpg. An unknown name gives false without an error,
		// and a new fetch drops the mark.
		assertTrue(bilder.isAktuell("sattel.jpg", false));
		assertFalse(bilder.isAktuell("sattel.jpg", true));
		assertFalse(bilder.isAktuell("lenker.jpg", false));
		assertFalse(bilder.isAktuell("pedal.jpg", false));
		bilder.fetch();
		assertFalse(bilder.isAktuell("sattel.jpg", false));
	}

	@Test
	void kundenUndDetaillisten() throws Exception {
		int kundeId = kunde("Anna", "Muster");
		kunde("Bert", "Beispiel");
		YDLKunden kunden = new YDLKunden(session);
		kunden.fetch();
		assertEquals(2, kunden.getRowCount());
		// toString gives first name and surname.
		assertEquals("Anna Muster", kunden.findRow("Muster", "name").toString());

		sql("INSERT INTO vh_kundeneinsbed (kunde_id, einsbereich_id, bedingung) VALUES (?, 2, 'Regen'), (2, 1, 'Schnee'), (?, 1, 'Wald')", kundeId, kundeId);
		YROKunde kunde = new YROKunde(session);
		kunde.fetch(kundeId);
		YDLKundeneinsbed kundeneinsbed = new YDLKundeneinsbed(session, kunde);
		kundeneinsbed.fetch();
		// Bert's (id 2) Schnee is excluded. Wald (area 1) comes before Regen (area 2).
		assertEquals(List.of("Wald", "Regen"), spalte(kundeneinsbed, "bedingung"));

		sql("INSERT INTO vh_anfragen (kunde_id, datum) VALUES (?, current_date), (?, current_date)", kundeId, kundeId);
		sql("INSERT INTO vh_anfrageprodukte (anfrage_id, bezeichnung) VALUES (1, 'Sattel'), (2, 'Lenker')");
		sql("INSERT INTO anfrageeinsbed (anfrage_id, einsbereich_id, bedingung) VALUES (2, 1, 'Regen'), (1, 1, 'Wald')");
		YROAnfrage anfrage = new YROAnfrage(session);
		anfrage.fetch(2);
		YDLAnfrageProdukte produkte = new YDLAnfrageProdukte(session, anfrage);
		produkte.fetch();
		// Requests 1 and 2 were just inserted. Request 2 owns only Lenker and the Regen condition.
		assertEquals(List.of("Lenker"), spalte(produkte, "bezeichnung"));
		YDLAnfrageeinsbed anfrageeinsbed = new YDLAnfrageeinsbed(session, anfrage);
		anfrageeinsbed.fetch();
		assertEquals(List.of("Regen"), spalte(anfrageeinsbed, "bedingung"));

		sql("INSERT INTO vh_bestellungen DEFAULT VALUES");
		sql("INSERT INTO vh_bestellungen DEFAULT VALUES");
		sql("INSERT INTO vh_bestellpos (bestellung_id, pos_nr, bezeichnung, menge, ekpreis, preiseinheit, gesamtpreis) VALUES "
				+ "(2, 2, 'Griffe', 1, 9.5, 1, 9.5), (1, 1, 'Sattel', 1, 30, 1, 30), (2, 1, 'Lenker', 2, 20, 1, 40)");
		YROBestellung bestellung = new YROBestellung(session);
		bestellung.fetch(2);
		YPDLBestellpos bestellpos = new YPDLBestellpos(bestellung);
		bestellpos.fetch();
		assertEquals(List.of("Lenker", "Griffe"), spalte(bestellpos, "bezeichnung"));
		// Positions of order 2 sort by pos_nr. German format without fixed decimals gives "20" and
		// "9,5".
		assertEquals(List.of("20", "9,5"), spalte(bestellpos, "ekpreis"));
	}

	/**
	 * Sub-areas made without a master, then for area 1: fetching area 2 on the parent brings area
	 * 2's conditions into the conditions list that shares its master.
	 */
	@Test
	void einsatzteilbereicheMitIhrenBedingungen() throws Exception {
		sql("INSERT INTO vs_einsatzteilbereiche (einsbereich_id, pos_nr, bezeichnung) VALUES (1, 1, 'Pendeln'), (2, 2, 'Wald'), (2, 1, 'Wiese')");
		sql("INSERT INTO vs_einsatzbedingungen (einsteilbereich_id, pos_nr, bedingung) VALUES (1, 1, 'Regen'), (2, 1, 'Wurzeln'), (3, 1, 'Gras')");
		YPDLEinsatzteilbereiche ohneMaster = new YPDLEinsatzteilbereiche(session);
		YSPDLEinsatzbedingungen bedingungen = ohneMaster.getEinsatzbedingungen();
		// With no master the conditions list is empty. fetch(2) on the parent refreshes it as
		// well.
		assertEquals(0, bedingungen.getRowCount());
		ohneMaster.fetch(2);
		assertEquals(List.of("Wiese", "Wald"), spalte(ohneMaster, "bezeichnung"));
		// Ordered by sub-area pos, then condition pos: Gras under Wiese (pos 1), then Wurzeln
		// under Wald (pos 2).
		assertEquals(List.of("Gras", "Wurzeln"), spalte(bedingungen, "bedingung"));

		YPDLEinsatzteilbereiche bereich = new YPDLEinsatzteilbereiche(session, 1);
		bedingungen = bereich.getEinsatzbedingungen();
		// Built for area 1, the list already holds Regen without a separate fetch.
		assertEquals(List.of("Regen"), spalte(bedingungen, "bedingung"));
		bereich.fetch(2);
		assertEquals(List.of("Gras", "Wurzeln"), spalte(bedingungen, "bedingung"));
	}

	@Test
	void ausfuehrungenNachGruppeProduktAusfuehrung() throws Exception {
		sql("INSERT INTO vh_ausfuehrungen (gruppe_pos_nr, gruppe, produkt, ausfuehrung) VALUES "
				+ "(2, 'Lenker', 'Bügel', 'schwarz'), (1, 'Sättel', 'Komfort', 'M'), (1, 'Sättel', 'Komfort', 'L'), (1, 'Sättel', 'Aero', 'S')");
		YQLAusfuehrungen ausfuehrungen = new YQLAusfuehrungen(session);
		ausfuehrungen.fetch();
		// Group pos 1 first; within it Aero before Komfort, and L before M.
		assertEquals(List.of("S", "L", "M", "schwarz"), spalte(ausfuehrungen, "ausfuehrung"));
	}

	/**
	 * A price in its number format and the session's locale.
	 */
	@Test
	void ausfuehrungspreisImZahlenformat() throws Exception {
		sql("INSERT INTO vh_ausfuehrungen (gruppe_pos_nr, ausfuehrung, vkbruttopreis) VALUES (1, 'M', 12.5)");
		YQLAusfuehrungen ausfuehrungen = new YQLAusfuehrungen(session);
		ausfuehrungen.fetch();
		// The price shows two decimals, while the integer gruppe_pos_nr shows none.
		assertEquals("12,50", ausfuehrungen.getAsString(0, "vkbruttopreis"));
		assertEquals("1", ausfuehrungen.getAsString(0, "gruppe_pos_nr"));
		// The session takes the default locale when it is created. The default is restored at once
		// so later tests stay German, and the fetch below still formats in English.
		Locale.setDefault(Locale.ENGLISH);
		try {
			ausfuehrungen = new YQLAusfuehrungen(new YObtavikSession());
		} finally {
			Locale.setDefault(Locale.GERMANY);
		}
		ausfuehrungen.fetch();
		assertEquals("12.50", ausfuehrungen.getAsString(0, "vkbruttopreis"));
	}

	@Test
	void ausfuehrungenMitVerborgenerAbfrageScheitern() throws Exception {
		YEVAusfuehrungen ausfuehrungen = new YEVAusfuehrungen(session);
		ausfuehrungen.setFilterValue("einsbedingung_id", "1,2");
		// This list, with a condition filter set, must fail with a YException on this database.
		assertThrows(YException.class, () -> ausfuehrungen.fetch());
	}
}
