package obtavik.bikeandfit;

import obtavik.graphics.Koerperpunkt;
import obtavik.graphics.Messpunkt;
import obtavik.graphics.RectScaler;

/** Verwaltet Messpunkte, Koerperpunkte, Magisches Dreieck und Einstellrad.
 * 
 * - kalibriert anhand zweier Messpunkte
 * - leitet aus den Messpunkten die Koerperpunkte ab
 * - berechnet daraus die Koerpermasse ( in cm )
 *   
 */

public class Koerperberechnung {

	private final Parameter parameter;

	private float pixelProMeter;	// Kalibrierung

	// Ein Zeiger auf einen Scaler muessen alle verwalteten Objekte bekommen:
	public RectScaler rectScaler;

	public Messpunkte messpunkte;

	public Koerperpunkte koerperpunkte;

	public MagischesDreieck magischesDreieck;

	public Einstellrad einstellrad;

	/** Körpermaße */
	private Koerpermasse koerpermasse;

	/**
	 * Erzeugt die Messpunkte mit uebergebenem parameter.
	 * Initiert internen Scaler.
	 * Koerpermasse werden mit 0 initialisiert.
	 */
	public Koerperberechnung(Parameter parameter ) {

		this.parameter = parameter;

		rectScaler 		= new RectScaler();
		messpunkte 	   	= new Messpunkte( rectScaler );
		koerperpunkte	= new Koerperpunkte( parameter, rectScaler );

		koerpermasse	= new Koerpermasse();
		magischesDreieck = new MagischesDreieck(parameter);
		einstellrad  	= new Einstellrad(parameter);

		// A negative value means "not calibrated". berechneKoerpermasse tests the sign.
		pixelProMeter = -1.0f;
	}

	/**
	 * Berechnet die Übersetzungs-Konstante für Pixel nach Meter, welche später bei
	 * der Körper-Maße Berechnung verwendet wird, aus dem Abstand der Kalibrierungspunkte, der in cm vordefiniert ist.
	 */
	public boolean kalibrieren() {

		Messpunkt calibStart = messpunkte.kalibrierung1;
		Messpunkt calibEnd   = messpunkte.kalibrierung2;
		// This check only runs when assertions are enabled (-ea).
		assert calibStart != null && calibEnd != null;

		float dist = calibStart.distanceTo(calibEnd);
		// dist is in pixels and the reference distance is in cm, so ×100 gives pixels per metre.
		// Example: 250 px for 50 cm gives 500 px/m.
		pixelProMeter = dist * 100.0f / parameter.abstandKalibrierungspunkte;
		
		return true;
	}

	/** Leitet die Koerperpunkte aus den zur Verfuegung stehenden Messpunkten ab.
	 */
	public void koerperpunkteAbleiten() {

		// kalibrieren must run first, because the offsets are scaled with pixelProMeter and its
		// initial −1 would mirror them.
		koerperpunkte.ableiten( messpunkte, pixelProMeter );
	}

	/**
	 * Always returns the same Koerpermasse instance, so callers share it and see later updates.
	 */
	public Koerpermasse berechneKoerpermasse() {

		// Faktor: Zentimeter pro Pixel
		float k = 100 / pixelProMeter;
		
		Koerperpunkt aKP[] = koerperpunkte.get(); 

		// ohne Kalibrierung keine Koerpermasse
		if ( pixelProMeter < 0 ) {
			// All zeros make Koerpermasse.vollstaendig() return false.
			koerpermasse.ua = 0; 
			koerpermasse.oa = 0; 
			koerpermasse.ok = 0; 
			koerpermasse.os = 0; 
			koerpermasse.usf = 0; 
		} else {
		// Each measure is the pixel distance between neighbouring body points times k.
		koerpermasse.ua = aKP[Koerperpunkte.NAMEN.HAND.getIndex()].distanceTo( aKP[Koerperpunkte.NAMEN.ARM.getIndex()] ) * k;
		koerpermasse.oa = aKP[Koerperpunkte.NAMEN.ARM.getIndex()].distanceTo( aKP[Koerperpunkte.NAMEN.SCHULTER.getIndex()] ) * k;
		koerpermasse.ok = aKP[Koerperpunkte.NAMEN.SCHULTER.getIndex()].distanceTo( aKP[Koerperpunkte.NAMEN.HUEFTE.getIndex()] ) * k;
		koerpermasse.os = aKP[Koerperpunkte.NAMEN.HUEFTE.getIndex()].distanceTo( aKP[Koerperpunkte.NAMEN.KNIE.getIndex()] ) * k;
		koerpermasse.usf = aKP[Koerperpunkte.NAMEN.KNIE.getIndex()].distanceTo( aKP[Koerperpunkte.NAMEN.FUSS.getIndex()] ) * k;
		}
			
		return koerpermasse;
	}
}
