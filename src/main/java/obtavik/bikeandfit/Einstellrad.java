package obtavik.bikeandfit;

import obtavik.math.Polygonzug;

/** Einstellrad mit den Punkten Sattel und Lenker.
 * 
 * Aus den Einstellungsparametern werden die x-, y- Koordinaten von Sattel und Lenker berechnet,
 * oder umgekehrt aus einem magischen Dreieck die Einstellungsparameter.
 *
 */
public class Einstellrad {

	private Parameter parameter;

	private double rwRad;			// Rahmenwinkel in rad
	Polygonzug.Punkt L;		// Lenker
	Polygonzug.Punkt S;		// Sattel

	private double sitzhoehe;
	private double sitzversatz;
	private double lenkerhoehe;
	private double lenkerversatz;
	
	
	public Einstellrad(Parameter parameter) {
		this.parameter = parameter;
		// The frame angle is converted only here, so a later change to parameter.rahmenwinkel does
		// not reach this instance.
		rwRad = Polygonzug.VektorSumme.degToRad(parameter.rahmenwinkel);
		L = new Polygonzug.Punkt();
		S = new Polygonzug.Punkt();
	}
	
	
	/** 
	 * berechnet: x,y beider Punkte
	 * übernimmt die Einstellungsparameter
	 */
	public void set( 
		double sitzhoehe, double sitzversatz,
		double lenkerhoehe, double lenkerversatz ) {

		this.sitzhoehe = sitzhoehe;
		this.sitzversatz = sitzversatz;
		this.lenkerhoehe = lenkerhoehe;
		this.lenkerversatz = lenkerversatz;


		// The seat height runs along the frame angle from the origin K, and sitzversatz then
		// shifts it horizontally. Example: with a frame angle of 90° the cos term is about 0, so S
		// is about (sitzversatz, sitzhoehe).
		S.x =  -Math.cos(rwRad) * sitzhoehe + sitzversatz;
		S.y = Math.sin(rwRad) * sitzhoehe;
		S.a = Math.sqrt(S.x*S.x + S.y * S.y);
			
		// abstandLenksaeule is added here, and berechnen subtracts it again, so both directions
		// agree.
		L.x = lenkerversatz + parameter.abstandLenksaeule;
		L.y = lenkerhoehe;
		L.a = Math.sqrt( L.x * L.x + L.y * L.y );
	}

	/**
	 *  Übernimmt die Geometrie des übergebenen magischen Dreiecks,
	 *  transformiert  die Koordinaten von K nach (0/0),
	 *  berechnet die Einstellungsparameter. 
	 */
	public void berechnen( MagischesDreieck mag ) {
		// Shifting by −K puts K at (0/0), the same frame that set() uses.
		double dx = -mag.K.x;
		double dy = -mag.K.y;
		
		S.x = mag.S.x + dx;
		S.y = mag.S.y + dy;
		S.a = mag.S.abstand(mag.K);
		L.x = mag.L.x + dx;
		L.y = mag.L.y + dy;
		L.a = mag.L.abstand(mag.K);
		
		System.out.format( "MagDreieckskoordinaten: K(%2.1f,%2.1f) S(%2.1f,%2.1f) L(%2.1f,%2.1f)\n",
				0.0f, 0.0f,
				S.x, S.y, L.x, L.y );

		System.out.printf("Sattel: x=%2.1f y=%2.1f\n", S.x, S.y );
		System.out.printf("Lenker: x=%2.1f y=%2.1f\n", L.x, L.y );
		
		// Einstellparameter
		// Komplementwinkel für sitzhoehe-Bestimmung:
		sitzhoehe = S.y / Math.cos(Math.PI/2 - rwRad);			// Sitzhoehe entlang des Rahmenwinkels aus dem y-Abstand des S zu K
		// sin(π/2 − rw) equals cos(rw), which reverses the −cos(rw)·sitzhoehe term of set().
		sitzversatz = S.x + Math.sin(Math.PI/2 - rwRad) * sitzhoehe;		// x-Abstand des Sattels
		
		lenkerhoehe = L.y;
		
		lenkerversatz = L.x - parameter.abstandLenksaeule;	// x-Abstand des Lenkers zur Lenksaeule
	}
	
	
	/** gibt die Sitzhoehe zurueck */
	public double getSitzhoehe() {
		return sitzhoehe;
	}
	
	public double getSitzversatz() {
		return sitzversatz;
	}
	
	public double getLenkerhoehe() {
		return lenkerhoehe;
	}
	
	public double getLenkerversatz() {
		return lenkerversatz;
	}	

}
