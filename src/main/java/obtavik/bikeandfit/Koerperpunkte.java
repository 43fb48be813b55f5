/*
 * Holds six body points in image pixels: ableiten places them from the measured points and the
 * calibration, get hands out the shared array, and paint draws each point and joins them into one
 * line. The array is indexed by the enum indices, so the line runs from foot to hand.
 */
package obtavik.bikeandfit;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.ImageObserver;

import obtavik.graphics.Koerperpunkt;
import obtavik.graphics.RectScaler;
import obtavik.graphics.ScaledImagePoint;

public class Koerperpunkte {

	// die Positionen bestimmen die Reihenfolge der gezeichneten Linie, also nicht veraendern!!
	public enum NAMEN {
		FUSS(0), 		// in Pedalfestbolzen-Mitte
		KNIE(1),		// in Kniemitte
		HUEFTE(2),
		SCHULTER(3), 	// in Schultermitte
		ARM(4),			// in Ellbogenmitte
		HAND(5);
		
		/**
		 * Array slot of this point; indices must stay 0 to 5 without gaps, since the constructor
		 * sizes the array by the number of names and paint walks it in slot order.
		 */
		private int index;
		private NAMEN(int index) {
			this.index = index;
		}
		public int getIndex() {
			return index;
		}
	};
	
	final Parameter parameter;
	
	Koerperpunkt[] koerperpunkte;
	/**
	 * Screen positions collected by paint, reused on every call.
	 */
	private int[] xPoints;
	private int[] yPoints;
	
	/**
	 * False until ableiten has run once; nothing in this class resets it.
	 */
	public boolean abgeleitet;

	public Koerperpunkte( Parameter parameter, RectScaler rectScaler ) {
		this.parameter = parameter;
		
		koerperpunkte = new Koerperpunkt[NAMEN.values().length];

		for ( NAMEN name : NAMEN.values() ) {
			koerperpunkte[name.getIndex()] = new Koerperpunkt(rectScaler);
		}

		xPoints = new int[NAMEN.values().length];
		yPoints = new int[NAMEN.values().length];
		
		abgeleitet = false;
	}
	
	/** Leitet die Koerperpunkte aus den zur Verfuegung stehenden Messpunkten ab.
	 */
	public void ableiten( Messpunkte messpunkte, float pixelProMeter ) {

		// x-Richtung je nach eingestellter Blickrichtung
		float fy = pixelProMeter / 100;
		// fy turns centimeters into pixels, and fx also flips the sign when looking left. For
		// example, pixelProMeter 250 with blickrichtungRechts false gives fy 2.5 and fx -2.5, so
		// an x offset of 4 moves the point 10 pixels left.
		float fx = fy * (parameter.blickrichtungRechts ? 1 : -1);
		
		koerperpunkte[NAMEN.FUSS.getIndex()].x		= messpunkte.pedal.x  + Math.round(parameter.offsetFussX  * fx);
		// y offsets are subtracted because image y grows downward, so a positive offset lifts the
		// point.
		koerperpunkte[NAMEN.FUSS.getIndex()].y		= messpunkte.pedal.y  - Math.round(parameter.offsetFussY  * fy);
		
		koerperpunkte[NAMEN.HUEFTE.getIndex()].x		= messpunkte.sitz.x   + Math.round(parameter.offsetHuefteX  * fx);
		koerperpunkte[NAMEN.HUEFTE.getIndex()].y		= messpunkte.sitz.y	- Math.round(parameter.offsetHuefteY   * fy);

		koerperpunkte[NAMEN.HAND.getIndex()].x		= messpunkte.griff.x  + Math.round(parameter.offsetHandX  * fx);
		koerperpunkte[NAMEN.HAND.getIndex()].y		= messpunkte.griff.y  - Math.round(parameter.offsetHandY * fy );
		
		// KNIE, SCHULTER, ARM: direkt aus den Messpunkten
		koerperpunkte[NAMEN.KNIE.getIndex()].x		= messpunkte.knie.x;
		koerperpunkte[NAMEN.KNIE.getIndex()].y		= messpunkte.knie.y;

		koerperpunkte[NAMEN.SCHULTER.getIndex()].x	= messpunkte.schulter.x;
		koerperpunkte[NAMEN.SCHULTER.getIndex()].y	= messpunkte.schulter.y;

		koerperpunkte[NAMEN.ARM.getIndex()].x			= messpunkte.arm.x;
		koerperpunkte[NAMEN.ARM.getIndex()].y			= messpunkte.arm.y;
		

System.out.printf("HUEFTE: x=%d, y=%d\n", koerperpunkte[NAMEN.HUEFTE.getIndex()].x, koerperpunkte[NAMEN.HUEFTE.getIndex()].y );
System.out.printf("FUSS: x=%d, y=%d\n", koerperpunkte[NAMEN.FUSS.getIndex()].x, koerperpunkte[NAMEN.FUSS.getIndex()].y );		
System.out.printf("SCHULTER: x=%d, y=%d\n", koerperpunkte[NAMEN.SCHULTER.getIndex()].x, koerperpunkte[NAMEN.SCHULTER.getIndex()].y );
System.out.printf("KNIE: x=%d, y=%d\n", koerperpunkte[NAMEN.KNIE.getIndex()].x, koerperpunkte[NAMEN.KNIE.getIndex()].y );
System.out.printf("ARM: x=%d, y=%d\n", koerperpunkte[NAMEN.ARM.getIndex()].x, koerperpunkte[NAMEN.ARM.getIndex()].y );
System.out.printf("HAND: x=%d, y=%d\n", koerperpunkte[NAMEN.HAND.getIndex()].x, koerperpunkte[NAMEN.HAND.getIndex()].y );		
		
		abgeleitet = true;
	}
	
	
	/** liefert die Koerperpunkte */
	public Koerperpunkt[] get() {
		return koerperpunkte;
	}

	
	/** Ruft Koerperpunkt.paint auf. Die gezeichneten x,y-Positionen
	 * stehen dann in xPoints[], yPoints[] und werden als Linie verbunden.
	 * @param g2d
	 */
	public void paint( Graphics2D g2d, Image bild, ImageObserver observer ) {
		// i follows the array slot, so xPoints[i] belongs to the point with index i.
		int i = 0;
		for ( ScaledImagePoint k : koerperpunkte ) {
			Point p = k.paint( g2d, bild, observer );
			xPoints[i] = p.x;
			yPoints[i] = p.y;
			i++;
		}
		
		// XOR with gray inverts the line against the picture beneath; setPaintMode afterwards
		// returns later drawing to normal mode.
		g2d.setXORMode(Color.GRAY);			// Verbindungslinie im XOR-Modus
		g2d.drawPolyline( xPoints, yPoints, xPoints.length );
		g2d.setPaintMode();
	}

}
