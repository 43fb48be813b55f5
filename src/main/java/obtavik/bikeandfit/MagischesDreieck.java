package obtavik.bikeandfit;

import obtavik.math.Polygonzug;

import projektY.base.YException;
import projektY.base.YUserException;

/** Die Klasse stellt ein magisches Dreieck dar, das aus drei Punkten besteht, die 
 * untereinander jeweils xy-Koordinaten haben und Abstand.
 * 
 * Die Klasse berechnet selbst die fehlenden Koordinaten der Punkte.
 * 
 */
public class MagischesDreieck {

	/**
	 * rw, sw and ew feed the upper-body chain, and bw and kw feed the leg chain. vxHK and vyHK are
	 * negated into the seat position S.
	 */
	public static class Winkelsatz {
		private int id;
		private String name;
		private double rw;
		private double sw;
		private double ew;
		private double bw;
		private double kw;
		private double vxHK;
		private double vyHK;

		public Winkelsatz( int id, String name,
				double rw,
				double sw,
				double ew,
				double bw,
				double kw,
				double vxHK,
				double vyHK ) {
			this.id = id;
			this.name = name;
			this.rw = rw;
			this.sw = sw;
			this.ew = ew;
			this.bw = bw;
			this.kw = kw;
			this.vxHK = vxHK;
			this.vyHK = vyHK;
		}
	};
	
	private Parameter parameter;
	
	private double oben;
	private double hinten;
	private double vorn;
	private double neigungswinkel;
	private double rahmenwinkel;
	private Winkelsatz[] winkelsaetze;

	Polygonzug.Punkt K;
	Polygonzug.Punkt L;				// Lenker
	Polygonzug.Punkt S;				// Sattel
	
	public MagischesDreieck( Parameter parameter ) {
		this.parameter = parameter;
		
		// berechnen(int, …) looks up sets by id and takes the first match, so ids must stay
		// unique.
		winkelsaetze = new Winkelsatz[] {
				new Winkelsatz( 1, "komfort",			100, 	50, 165, 117, 161,		0, 	7 ),
				new Winkelsatz( 2, "aufrecht",			110, 	65, 165, 109, 161,		1, 5.5 ),
				new Winkelsatz( 3, "leicht gebeugt",	120,	75, 175, 109, 161,		3,  	6 ),
				new Winkelsatz( 4, "moderat",			130,	85, 175, 109, 161,		2,  	6 ),
				new Winkelsatz( 5, "gestreckt",			134, 	85, 175, 109, 161,		0,  	0 ),
				new Winkelsatz( 6, "Triathlon", 		157,	68,  90, 111, 153,		4, 		5 )
		};
		
		K = new Polygonzug.Punkt();
		L = new Polygonzug.Punkt();
		S = new Polygonzug.Punkt();
		oben = 0;
		hinten = 0;
		vorn = 0;
		neigungswinkel = 0;
		rahmenwinkel = 0;
	}

	/** Uebernimmt die vier Werte in Centimeter und berechnet daraus die Koordinaten des Magischen Dreiecks (K, S, L ).
	 * 
	 * Der Punkt S wird auf den Koordinatenursprung (0/0) bezogen.
	 */
	public void set( double oben, double hinten, double vorn, double neigungswinkel )
			throws YUserException {

		System.out.format( "MagDreieck.set: oben=%5.1f hinten=%5.1f vorn=%5.1f neigungswinkel=%5.1f\n",
				oben, hinten, vorn, neigungswinkel );
		
		this.oben=oben;
		this.hinten = hinten;
		this.vorn = vorn;
		this.neigungswinkel = neigungswinkel;

		// ( Einzige Annahme: S ist jetzt Koordinatennullpunkt )
		S.x =  0;								// S erhaelt Koordinaten 0/0
		S.y =  0;
		S.a =  0;								// der Abstand des S zu sich selber

		// Example: a neigungswinkel of 0 gives L = (oben, 0).
		L.x = Math.cos(Polygonzug.VektorSumme.degToRad(neigungswinkel)) * oben;	// L erhaelt seine aus neigungswinkel gewonnenen Koordinaten
		L.y = Math.sin(Polygonzug.VektorSumme.degToRad(neigungswinkel)) * oben;
		L.a =  oben;							// der Abstand des L zu S

		//  x,y-Koordinaten des Knickpunkts nach Umstellen der 2 Kreisgleichungen, nach y aufgeloest mit pq-Formel:

		K.a = hinten;
		double p = hinten * hinten;
		double a = 2.0 * L.x;
		double b = 2.0 * L.y;
		double q = L.x * L.x + L.y * L.y + hinten * hinten - vorn * vorn;

		System.out.format("Zwischenergebnis 1: p=%5.1f a=%5.1f b=%5.1f q=%5.1f\n", p, a, b, q );

		// Ich löse jetzt nach y auf. Das sieht dann so aus:
		double A = ( b*b ) / ( a*a )  + 1;	// Faktor, der nachher mit y^2 multipliziert wird
		double B = - ( 2 * q * b ) / ( a*a );	// Faktor, der nachher mit y multipliziert wird
		double C = q * q / ( a*a )  - p;			// Absolutglied

		System.out.format("Zwischenergebnis 2: A=%5.1f B=%5.1f C=%5.1f\n", A, B, C );

		// Normieren und Diskriminante bestimmen
		B = B / A;
		C = C / A;
		A = 1;
		double D = (B / 2) * (B / 2) - C;

		System.out.format("Zwischenergebnis 3: A=%5.1f B=%5.1f C=%5.1f D=%5.1f\n", A, B, C, D );

		// Bei negativer Diskriminante gibt es keine Loesung.

		if ( D >= 0 ) {
			double y1 = -(B/2) + Math.sqrt(D);
			double y2 = -(B/2) - Math.sqrt(D);
			System.out.format("y1=%5.1f y2=%5.1f\n", y1, y2 );

			K.y = ( y1 < L.y ) ? y1 : y2;									// damit K unter dem Lenker liegt 
			// Substituting back into the line a·x + b·y = q gives x.
			K.x = ( q - b * K.y ) / a;

			System.out.format( "MagDreieckskoordinaten: K(%2.1f,%2.1f) S(%2.1f,%2.1f) L(%2.1f,%2.1f)\n",
				K.x, K.y, S.x, S.y, L.x, L.y );
		} else
			throw new YUserException( "Ungültiges Magisches Dreieck.\nKoordinaten können nicht berechnet werden." );
	}

	/** Berechnet das Magische Dreieck aus dem Winkelsatz mit der uebergebenen Id
	 * 	und den uebergebenen Koerpermassen.
	 * @param winkelsatzId
	 * @param koerpermasse
	 * @throws YException 
	 */
	public void berechnen( int winkelsatzId, Koerpermasse koerpermasse ) throws YException {

		Winkelsatz winkelsatz = null;

		for ( Winkelsatz ws : winkelsaetze ){
			if ( ws.id == winkelsatzId ) {
				winkelsatz = ws;
				break;
			}
		}
		// An unknown id throws before any field changes.
		if ( winkelsatz == null )
			throw new YException( "Ungültige winkelsatzId: " + winkelsatzId );

		Polygonzug pzOK = new Polygonzug();
		Polygonzug pzBein = new Polygonzug();
		
		// The order of the append calls fixes each chain: torso, upper arm and forearm end in L,
		// and thigh and lower leg end in K.
		pzOK.append(  winkelsatz.rw, false,  koerpermasse.ok );
		pzOK.append(  winkelsatz.sw,  true,  koerpermasse.oa );		// Ellenbogen
		pzOK.append(  winkelsatz.ew, false,  koerpermasse.ua );		// Handmitte

		pzBein.append( winkelsatz.bw,  true,  koerpermasse.os );		// Knie
		pzBein.append( winkelsatz.kw,  true,  koerpermasse.usf );		// Fuß bzw. Pedal

		pzBein.endPunkt( K );
		pzOK.endPunkt( L );
		
		S.x = -winkelsatz.vxHK;				// Versatz des Sattels aus dem Winkelsatz
		S.y =	-winkelsatz.vyHK;

		// K um die Kurbellaenge zum Ursprung hin verkuerzen
		double f = ( K.a - parameter.kurbellaenge ) / K.a;
		K.x = K.x * f;
		K.y = K.y * f;
		K.a = K.a - parameter.kurbellaenge;

		System.out.format( "MagDreieckskoordinaten: K(%2.1f,%2.1f) S(%2.1f,%2.1f) L(%2.1f,%2.1f)\n",
				K.x, K.y, S.x, S.y, L.x, L.y );

		// Darstellung der auf S transformierten Koordinaten
		System.out.format( "     ... transformiert: K(%2.1f,%2.1f) S(%2.1f,%2.1f) L(%2.1f,%2.1f)\n",
				K.x - S.x, K.y - S.y, 0f, 0f, L.x - S.x, L.y - S.y );

		// S is not at the origin here, so the sides are measured with abstand rather than taken
		// from coordinates.
		oben = L.abstand(S);
		hinten = S.abstand(K);
		vorn = K.abstand(L);
		// asin keeps the angle within −90..90°. It is NaN when L coincides with S.
		neigungswinkel = Polygonzug.VektorSumme.radToDeg(Math.asin((L.y - S.y) / L.abstand(S)));

		System.out.format( "MagDreieck.berechnet: oben=%5.1f hinten=%5.1f vorn=%5.1f neigungswinkel=%5.1f\n",
				oben, hinten, vorn, neigungswinkel );

		// The asin term is the angle of K − S from the vertical. Example: K directly below S gives
		// 0, so rahmenwinkel is 90.
		rahmenwinkel = 90 - Polygonzug.VektorSumme.radToDeg(Math.asin((K.x - S.x) / K.abstand(S)));
	}

	
	/**
	 * Berechnet die Koordinaten aus dem Einstellrad.
	 * Die Punkte werden so verschoben, dass der Punkt S(attel) die Koordinaten 0/0 hat.
	 * @param einstellrad
	 */
	public void berechnen(Einstellrad einstellrad) {
		
		// Shifting by −S puts S at (0/0). K was the Einstellrad origin, so it lands at (dx, dy).
		double dx = -einstellrad.S.x;
		double dy = -einstellrad.S.y;
		
		this.S.x = 0;
		this.S.y = 0;
		// The a values are distances to the Einstellrad origin K, and a shift does not change
		// them.
		this.hinten = einstellrad.S.a;
		this.L.x = einstellrad.L.x + dx;
		this.L.y = einstellrad.L.y + dy;
		this.vorn = einstellrad.L.a;
		this.K.x = dx;
		this.K.y = dy;
		
		this.oben = this.S.abstand(this.L);
		// S is at the origin, so L.y over the length of S–L is the sine of the tilt.
		this.neigungswinkel = Polygonzug.VektorSumme.radToDeg(Math.asin(this.L.y / this.L.abstand(this.S)));
		this.rahmenwinkel = 90 - Polygonzug.VektorSumme.radToDeg(Math.asin((this.K.x - this.S.x) / this.K.abstand(this.S)));
	}

	
	public double getOben() {							// Abstand von S und L
		return oben;
	}
	public double getHinten() {							// Abstand von S und K
		return hinten;
	}
	public double getVorn() {							// Abstand von K und L
		return vorn;
	}
	public double getNeigungswinkel() {					// Winkel zwischen Horizontale und Seite oben
		return neigungswinkel;
	}
	public double getRahmenwinkel() {					// 90 minus Winkel zwischen Seite hinten und der Senkrechten
		return rahmenwinkel;
	}
	
	@Override
	public String toString() {
		return String.format( "A%s B%s C%s: oben=%2.1f hinten=%2.1f vorn=%2.1f neigungswinkel=%2.1f rahmenwinkel=%2.1f",
			K.toString(), L.toString(), S.toString(), oben, hinten, vorn, neigungswinkel, rahmenwinkel );
	}
}
