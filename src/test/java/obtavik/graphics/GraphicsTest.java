/*
 * Checks the drawing helpers on an 800×400 panel that shows a 400×400 image. It covers mapping
 * panel pixels to image points, hit tests and zoomed moves of a measuring point, body points
 * derived from measuring points and painted, and a marker that is moved, dragged and dropped.
 * Painting is checked on black off-screen images, where any non-black pixel counts as drawn.
 */
package obtavik.graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import obtavik.bikeandfit.Koerperpunkte;
import obtavik.bikeandfit.Messpunkte;
import obtavik.bikeandfit.Parameter;

class GraphicsTest {

	/**
	 * A 400×400 image in an 800×400 panel: 200 px margin on the left, one image pixel per panel
	 * pixel.
	 */
	private static RectScaler scaler() {
		RectScaler rectScaler = new RectScaler();
		// Panel size first, then image size, which gives the 200 px left margin of (800 − 400) /
		// 2.
		rectScaler.scale(800, 400, 400, 400);
		return rectScaler;
	}

	@Test
	void panelpixelAufBildpixel() {
		Messpunkt messpunkt = new Messpunkt(scaler());
		messpunkt.moveScaled(400, 200);
		// Panel (400, 200) minus the 200 px margin gives image (200, 200).
		assertEquals(200, messpunkt.x);
		assertEquals(200, messpunkt.y);
		// A point 5 px off in both axes counts as covered, while one 50 px to the right does not.
		assertTrue(messpunkt.coversScaled(405, 205));
		assertFalse(messpunkt.coversScaled(450, 200));

		// Near the image's edge the point keeps its size from it.
		messpunkt.moveScaled(205, 200);
		// Panel x 205 would map to image x 5. The point is expected at 40 instead.
		assertEquals(40, messpunkt.x);

		messpunkt.moveScaled(400, 200);
		// Without zoom, a zoomed move is refused and returns false. With zoom, a 10 px panel move
		// shifts the point 5 image px, from 200 to 205.
		assertFalse(messpunkt.moveZoomed(410, 200));
		messpunkt.setZoomed(true);
		assertTrue(messpunkt.moveZoomed(410, 200));
		assertEquals(205, messpunkt.x);
	}

	@Test
	void koerperpunkteZeichnen() {
		RectScaler rectScaler = scaler();
		Parameter parameter = new Parameter();
		Messpunkte messpunkte = new Messpunkte(rectScaler);
		Messpunkt[] punkte = {messpunkte.pedal, messpunkte.knie, messpunkte.sitz, messpunkte.schulter, messpunkte.arm, messpunkte.griff};
		for (int i = 0; i < punkte.length; i++) {
			// The points lie 60 px apart from x 50 on row 100: pedal at 50, knee at 110, and so
			// on. The 200 px margin puts the knee at panel x 310.
			punkte[i].x = 50 + 60 * i;
			punkte[i].y = 100;
		}
		Koerperpunkte koerperpunkte = new Koerperpunkte(parameter, rectScaler);
		koerperpunkte.ableiten(messpunkte, 500);

		// A new image is black, so any painted pixel reads as non-zero RGB.
		BufferedImage panel = new BufferedImage(800, 400, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = panel.createGraphics();
		g2d.setColor(Color.WHITE);
		koerperpunkte.paint(g2d, panel, null);
		// A cross 10 px from the centre of the knee, and the line between foot and knee.
		assertNotEquals(0, panel.getRGB(200 + 110 + 10, 100 + 10) & 0xffffff);
		// x 80 is the midpoint between pedal 50 and knee 110, shifted by the margin. Fifty pixels
		// below that line stays black.
		assertNotEquals(0, panel.getRGB(200 + 80, 100) & 0xffffff);
		assertEquals(0, panel.getRGB(200 + 80, 150) & 0xffffff);
	}

	@Test
	void markerVerschiebenZiehenAblegen() {
		SimpleMarker marker = new SimpleMarker(40);
		// A marker not yet placed reports x −1.
		assertEquals(-1, marker.getX());
		marker.moveTo(100, 120);
		assertEquals(100, marker.getX());
		assertEquals(120, marker.getY());
		// The drag start accepts a point 2 px off on each axis but not one 3 px off horizontally.
		assertTrue(marker.isDragStartPosition(102, 118));
		assertFalse(marker.isDragStartPosition(103, 120));

		marker.dragTo(200, 220);
		// Dragging leaves the position at 100. Drawing uses the drag point instead: for the 40 px
		// marker, its corner is at 200 − 20 = 180, and the old spot stays black.
		assertEquals(100, marker.getX());
		BufferedImage panel = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = panel.createGraphics();
		g2d.setColor(Color.RED);
		marker.draw(g2d);
		assertNotEquals(0, panel.getRGB(180 + 1, 200 + 1) & 0xffffff);
		assertEquals(0, panel.getRGB(80 + 2, 100 + 2) & 0xffffff);

		// Only the drop commits the dragged position.
		marker.drop(200, 220);
		assertEquals(200, marker.getX());
		assertEquals(220, marker.getY());
	}
}
