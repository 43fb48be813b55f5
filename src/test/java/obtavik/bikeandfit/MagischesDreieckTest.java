/*
 * Tests the triangle geometry and its conversion to and from the wheel settings. All cases use one
 * frame of 73°, a 5 cm head-tube distance and a 17.5 cm crank. Round trips, from settings to
 * triangle and back, or from body lengths to triangle to settings to triangle, must agree to 1e-9.
 * Unreachable input and an unknown angle set must fail.
 */
package obtavik.bikeandfit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import projektY.base.YException;
import projektY.base.YUserException;

class MagischesDreieckTest {

	/**
	 * A fresh Parameter for each case, so no test sees another's changes.
	 */
	private static Parameter parameter() {
		Parameter parameter = new Parameter();
		parameter.rahmenwinkel = 73;
		parameter.abstandLenksaeule = 5;
		parameter.kurbellaenge = 17.5;
		return parameter;
	}

	@Test
	void setTrifftBeideKreiseAuchBeiNeigung() throws YException {
		MagischesDreieck magischesDreieck = new MagischesDreieck(parameter());
		// K must land on both circles of radius 60 even with the tilt of 10. With radii of 10 the
		// call must fail as a user error.
		magischesDreieck.set(50, 60, 60, 10);
		assertEquals(60, magischesDreieck.K.abstand(magischesDreieck.S), 1e-9);
		assertEquals(60, magischesDreieck.K.abstand(magischesDreieck.L), 1e-9);
		assertThrows(YUserException.class, () -> magischesDreieck.set(50, 10, 10, 0));
	}

	/**
	 * Winkelsatz 3 bends the knee by 161°, so K lies at the law-of-cosines length of the leg, less
	 * the crank. The settings derived from the triangle give the same triangle back.
	 */
	@Test
	void dreieckUndEinstellungenAusKoerpermassen() throws YException {
		Parameter parameter = parameter();
		Koerpermasse koerpermasse = new Koerpermasse();
		koerpermasse.ok = 60;
		koerpermasse.oa = 30;
		koerpermasse.ua = 30;
		koerpermasse.os = 60;
		koerpermasse.usf = 55;
		MagischesDreieck magischesDreieck = new MagischesDreieck(parameter);
		magischesDreieck.berechnen(3, koerpermasse);
		// With cos 161° about −0.9455, the leg is √(3600 + 3025 + 6240.4) ≈ 113.43 cm. Less the
		// 17.5 cm crank, that puts K at about 95.93 cm.
		double bein = Math.sqrt(60 * 60 + 55 * 55 - 2 * 60 * 55 * Math.cos(Math.toRadians(161)));
		assertEquals(bein - parameter.kurbellaenge, magischesDreieck.K.a, 1e-9);

		Einstellrad einstellrad = new Einstellrad(parameter);
		einstellrad.berechnen(magischesDreieck);
		Einstellrad zurueck = new Einstellrad(parameter);
		// Feeds the derived settings back in, so the triangle rebuilt from them must match the
		// first one side by side and in tilt.
		zurueck.set(einstellrad.getSitzhoehe(), einstellrad.getSitzversatz(), einstellrad.getLenkerhoehe(), einstellrad.getLenkerversatz());
		MagischesDreieck wieder = new MagischesDreieck(parameter);
		wieder.berechnen(zurueck);
		assertEquals(magischesDreieck.getOben(), wieder.getOben(), 1e-9);
		assertEquals(magischesDreieck.getHinten(), wieder.getHinten(), 1e-9);
		assertEquals(magischesDreieck.getVorn(), wieder.getVorn(), 1e-9);
		assertEquals(magischesDreieck.getNeigungswinkel(), wieder.getNeigungswinkel(), 1e-9);

		// Angle set 7 must be rejected with a YException.
		assertThrows(YException.class, () -> magischesDreieck.berechnen(7, koerpermasse));
	}

	@Test
	void einstellradHinUndZurueck() {
		Parameter parameter = parameter();
		Einstellrad einstellrad = new Einstellrad(parameter);
		// A negative seat offset of −8 must survive the round trip unchanged.
		einstellrad.set(72, -8, 95, 48);
		MagischesDreieck magischesDreieck = new MagischesDreieck(parameter);
		magischesDreieck.berechnen(einstellrad);
		Einstellrad zurueck = new Einstellrad(parameter);
		zurueck.berechnen(magischesDreieck);
		assertEquals(72, zurueck.getSitzhoehe(), 1e-9);
		assertEquals(-8, zurueck.getSitzversatz(), 1e-9);
		assertEquals(95, zurueck.getLenkerhoehe(), 1e-9);
		assertEquals(48, zurueck.getLenkerversatz(), 1e-9);
	}
}
