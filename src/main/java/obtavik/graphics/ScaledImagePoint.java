/*
 * A point kept in image pixel coordinates, -1 on each axis while unset, that subclasses paint on
 * screen through a shared RectScaler. The inner point field is a scratch buffer for screen
 * coordinates that most methods overwrite. While zoomed, the hit radius and edge margins are
 * enlarged to fit the magnified patch.
 */
package obtavik.graphics;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.ImageObserver;

abstract public class ScaledImagePoint extends Point
{

	protected int size;
	protected int size2;
	protected Point point;

	protected RectScaler rectScaler;
	protected boolean zoomed;

	public ScaledImagePoint(int size, RectScaler rectScaler)
	{
		super();
		this.size = size;
		size2 = size / 2;
		x = -1;
		y = -1;
		this.rectScaler = rectScaler;
		zoomed = false;
		point = new Point();
	}

	/**
	 * Maps screen (x,y) into image pixels, then leaves point holding screen coordinates relative
	 * to the fitted area. Within size screen pixels of a border, the coordinate is pinned sz image
	 * pixels from that border. sz is size, or size converted to image pixels while zoomed.
	 */
	public void moveScaled(int x, int y)
	{
		point.x = x;
		point.y = y;
		rectScaler.scaleFrom(this, point);
		point.x -= rectScaler.getX();
		point.y -= rectScaler.getY();

		int sz = zoomed ? rectScaler.scaleFrom(size) : size;
		if (point.x < size)
			this.x = sz;
		if (point.y < size)
			this.y = sz;
		if (point.x + size >= rectScaler.getWidth())
			this.x = rectScaler.getRealWidth() - sz - 2;
		if (point.y + size >= rectScaler.getHeight())
			this.y = rectScaler.getRealHeight() - sz - 2;
	}

	/**
	 * Adds half the screen-pixel offset between (x,y) and the point's current screen position to
	 * the image coordinates, so repeated calls converge. An offset of 7 moves 3, and an offset of
	 * 1 moves 0 and returns false.
	 */
	public boolean moveZoomed(int x, int y)
	{
		if (!zoomed)
			return false;
		rectScaler.scaleTo(point, this);
		x -= point.x;
		y -= point.y;
		x /= 2;
		y /= 2;
		this.x += x;
		this.y += y;
		return x != 0 || y != 0;
	}

	public boolean coversScaled(int x, int y)
	{
		// Zoomed, the test is done in screen units against radius size. Otherwise the click is
		// converted to image pixels and tested against size2.
		if (zoomed)
		{
			rectScaler.scaleTo(point, this);
			return Math.abs(point.x - x) < size && Math.abs(point.y - y) < size;
		}
		else
		{
			point.x = x;
			point.y = y;
			rectScaler.scaleFrom(point, point);
			return Math.abs(point.x - this.x) < size2 && Math.abs(point.y - this.y) < size2;
		}
	}

	public void setZoomed(boolean zoomed)
	{
		System.out.printf( "Zoom %s -> %s bei %d x %d\n", this.zoomed?"on":"off", zoomed?"on":"off", x,y );
		this.zoomed = zoomed;
	}

	public boolean isZoomed()
	{
		return zoomed;
	}

	public float distanceTo(ScaledImagePoint marker)
	{
		// If either point is still at -1 it counts as unset, and the distance is 0.
		if (getX() == -1 || getY() == -1)
			return 0;
		else if (marker.getX() == -1 || marker.getY() == -1)
			return 0;
		else
		{
			int dx = Math.abs(x - marker.x);
			int dy = Math.abs(y - marker.y);
			return (float) Math.sqrt(dx * dx + dy * dy);
		}
	}

	abstract public Point paint(Graphics2D g2d, Image image, ImageObserver observer);

	@Override
	public String toString()
	{
		return "(" + getX() + "," + getY() + ")";
	}
	
	public RectScaler getRectScaler()
	{
		return rectScaler;
	}

}
