/*
 * Holds the eight points that can be set on a photo. Each point is built with the one RectScaler
 * passed in.
 */
package obtavik.bikeandfit;

import obtavik.graphics.Messpunkt;
import obtavik.graphics.RectScaler;

/**
 * Die auf dem Foto gesetzten Messpunkte, in Bildpixeln.
 */
public class Messpunkte {

	/**
	 * The two calibration points. Their pixel distance, together with the distance in cm, gives
	 * the scale.
	 */
	public Messpunkt kalibrierung1;
	public Messpunkt kalibrierung2;
	public Messpunkt pedal;
	public Messpunkt sitz;
	public Messpunkt griff;
	public Messpunkt knie;
	public Messpunkt schulter;
	public Messpunkt arm;

	public Messpunkte( RectScaler rectScaler ) {
		kalibrierung1	= new Messpunkt( rectScaler );
		kalibrierung2	= new Messpunkt( rectScaler );
		pedal			= new Messpunkt( rectScaler );
		sitz			= new Messpunkt( rectScaler );
		griff			= new Messpunkt( rectScaler );
		knie			= new Messpunkt( rectScaler );
		schulter		= new Messpunkt( rectScaler );
		arm				= new Messpunkt( rectScaler );
	}
}
