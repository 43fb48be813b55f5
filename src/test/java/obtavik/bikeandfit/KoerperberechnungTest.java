/*
 * Tests the body calculation: fixed photo points are calibrated, turned into body points and
 * measured in centimetres. Without calibration the lengths stay zero. The last case checks
 * absurd() on lengths set by hand.
 */
package obtavik.bikeandfit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import obtavik.graphics.Messpunkt;

class KoerperberechnungTest {

	/**
	 * Writes the pixel coordinates straight into the public fields.
	 */
	private static void setze(Messpunkt messpunkt, int x, int y) {
		messpunkt.x = x;
		messpunkt.y = y;
	}

	/**
	 * Calibration points 250 px apart for 50 cm: 5 px per cm. The body points lie 150, 150, 300,
	 * 300 and 200 px apart once the offsets are applied.
	 */
	private static Koerperberechnung vermessen() {
		Parameter parameter = new Parameter();
		parameter.abstandKalibrierungspunkte = 50;
		parameter.blickrichtungRechts = true;
		parameter.offsetFussY = 2;
		parameter.offsetHuefteX = 2;
		Koerperberechnung koerperberechnung = new Koerperberechnung(parameter);
		Messpunkte messpunkte = koerperberechnung.messpunkte;
		// The calibration points are 250 px apart on one row; with 50 cm that gives 5 px per cm.
		// Example: schulter (560,220) to arm (650,340) is 90 by 120 px, so 150 px or 30 cm. arm to
		// griff (120 by 90 px) also gives 150 px.
		setze(messpunkte.kalibrierung1, 100, 900);
		setze(messpunkte.kalibrierung2, 350, 900);
		setze(messpunkte.pedal, 500, 810);
		setze(messpunkte.knie, 620, 640);
		setze(messpunkte.sitz, 370, 460);
		setze(messpunkte.schulter, 560, 220);
		setze(messpunkte.arm, 650, 340);
		setze(messpunkte.griff, 770, 430);
		return koerperberechnung;
	}

	@Test
	void koerpermasseInZentimetern() {
		Koerperberechnung koerperberechnung = vermessen();
		// kalibrieren has to run before the lengths are worked out. The asserted 60 and 40 cm also
		// rely on the 2 cm foot and hip offsets, which are 10 px at this scale.
		koerperberechnung.kalibrieren();
		koerperberechnung.koerperpunkteAbleiten();
		Koerpermasse koerpermasse = koerperberechnung.berechneKoerpermasse();
		assertEquals(30, koerpermasse.ua, 1e-4);
		assertEquals(30, koerpermasse.oa, 1e-4);
		assertEquals(60, koerpermasse.ok, 1e-4);
		assertEquals(60, koerpermasse.os, 1e-4);
		assertEquals(40, koerpermasse.usf, 1e-4);
		assertTrue(koerpermasse.vollstaendig());
		assertFalse(koerpermasse.absurd());
	}

	@Test
	void ohneKalibrierungKeineMasse() {
		Koerperberechnung koerperberechnung = vermessen();
		// Skips kalibrieren, so lengths such as ok and usf must come out as 0 and the set as
		// incomplete.
		koerperberechnung.koerperpunkteAbleiten();
		Koerpermasse koerpermasse = koerperberechnung.berechneKoerpermasse();
		assertEquals(0, koerpermasse.ok);
		assertEquals(0, koerpermasse.usf);
		assertFalse(koerpermasse.vollstaendig());
	}

	@Test
	void oberarmLaengerAlsOberkoerperIstAbsurd() {
		// oa of 35 exceeds ok of 30, and absurd() must flag the set.
		Koerpermasse koerpermasse = new Koerpermasse();
		koerpermasse.ok = 30;
		koerpermasse.oa = 35;
		koerpermasse.ua = 25;
		koerpermasse.os = 40;
		koerpermasse.usf = 45;
		assertTrue(koerpermasse.absurd());
	}
}
