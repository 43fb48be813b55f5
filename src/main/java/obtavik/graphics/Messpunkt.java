/*
 * Paints a measuring point in screen coordinates from the shared RectScaler. When zoomed it draws
 * a magnified image patch with a crosshair; otherwise it draws an XOR-drawn square outline.
 */
package obtavik.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.ImageObserver;

public class Messpunkt extends ScaledImagePoint
{

	public boolean flag;

	public Messpunkt(RectScaler rectScaler)
	{
		super(40, rectScaler);
		flag = false;
	}

	public Point paint(Graphics2D g2d, Image image, ImageObserver observer)
	{
		rectScaler.scaleTo(point, this);

		if (zoomed)
		{
			int r = size;
			// Copies the image region within size2 of the point, in image pixels, into a screen
			// square of radius size. With size 40, 41 image pixels fill 82 screen pixels, roughly
			// doubling them.
			g2d.drawImage(image, point.x - r, point.y - r,
					point.x + r + 2, point.y + r + 2,
					x - size2, y - size2,
					x + size2 + 1, y + size2 + 1, observer);

			// The crosshair arms are two pixels thick and stop a few pixels short of the centre,
			// from point.x-3 to point.x+4, so the pixel being measured stays visible.
			g2d.drawLine(point.x - size2, point.y, point.x - 1 - 2, point.y);
			g2d.drawLine(point.x - size2, point.y + 1, point.x - 1 - 2, point.y + 1);
			g2d.drawLine(point.x + 2 + 2, point.y, point.x + size2 + 2, point.y);
			g2d.drawLine(point.x + 2 + 2, point.y + 1, point.x + size2 + 2, point.y + 1);
			g2d.drawLine(point.x, point.y - 1 - 2, point.x, point.y - size2 - 1);
			g2d.drawLine(point.x + 1, point.y - 1 - 2, point.x + 1, point.y - size2 - 1);
			g2d.drawLine(point.x, point.y + 2 + 2, point.x, point.y + size2 + 2);
			g2d.drawLine(point.x + 1, point.y + 2 + 2, point.x + 1, point.y + size2 + 2);
		}
		else
		{
			// Unzoomed, the square's side is size converted to screen units, drawn in XOR gray.
			int d = rectScaler.scaleTo(size);
			int r = d / 2;
			g2d.setXORMode(Color.GRAY);
			g2d.drawRect(point.x - r, point.y - r, d - 2, d - 2);
			g2d.setPaintMode();
		}
		return point;
	}
}
