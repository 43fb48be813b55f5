/*
 * Paints a point as an X-shaped cross on screen. The cross is sized from a quarter of the fixed
 * 40-unit size, and both are scaled by the shared RectScaler on each paint.
 */
package obtavik.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.ImageObserver;

public class Koerperpunkt extends ScaledImagePoint
{

	private int size4;

	public Koerperpunkt(RectScaler rectScaler)
	{
		super(40, rectScaler);
		size4 = size / 4;
	}

	public Point paint(Graphics2D g2d, Image image, ImageObserver observer)
	{
		rectScaler.scaleTo(point, this);

		int sz4 = rectScaler.scaleTo(size4);
		// XOR with gray means that painting the same cross again erases it. Paint mode is restored
		// afterwards.
		g2d.setXORMode(Color.GRAY);
		g2d.drawLine(point.x - sz4, point.y - sz4, point.x + sz4, point.y + sz4);
		g2d.drawLine(point.x - sz4, point.y + sz4, point.x + sz4, point.y - sz4);
		g2d.setPaintMode();

		return point;
	}
}
