package obtavik.bikeandfit;

/**
 * Die Einstellungen einer Vermessung: Rahmen, Kalibrierung, Blickrichtung und die Versätze der
 * Koerperpunkte zu ihren Messpunkten.
 */
public class Parameter {

	public double rahmenwinkel;					// Grad
	public double abstandLenksaeule;			// cm
	public float abstandKalibrierungspunkte;	// cm
	public boolean blickrichtungRechts;

	// Versätze in cm
	public float offsetFussX;
	public float offsetFussY;
	public float offsetHuefteX;
	public float offsetHuefteY;
	public float offsetHandX;
	public float offsetHandY;

	public double kurbellaenge;					// cm
}
