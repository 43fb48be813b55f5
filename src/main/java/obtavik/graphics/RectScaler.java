/*
 * Fits an image into a panel while keeping its aspect ratio, then converts points and lengths
 * between panel coordinates and image pixels. scale must run first and again after any resize;
 * until then both factors are 1 and the offset is zero. fX and fY are image pixels per screen
 * pixel, so the scaleFrom methods multiply and the scaleTo methods divide and add the offset.
 */
package obtavik.graphics;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class RectScaler
{

	private boolean center;
	private Dimension dimReal;
	private Rectangle rectInner;
	private float fX;
	private float fY;

	public RectScaler(boolean center)
	{
		this.center = center;
		dimReal = new Dimension();
		rectInner = new Rectangle();
		fX = 1;
		fY = 1;
	}

	public RectScaler()
	{
		this(true);
	}

	/**
	 * Example: a panel of 800x400 and an image of 1000x1000 give an outer ratio of 2, which
	 * exceeds 1. The inner rect is then 400 high and 1000*400/1000 = 400 wide, at
	 * x=(800-400)/2=200 when centred, and fX = fY = 1000/400 = 2.5.
	 */
	public void scale(int wOuter, int hOuter, int wInner, int hInner)
	{
		float rOuter = (float) wOuter / (float) hOuter;
		float rInner = (float) wInner / (float) hInner;

		if (rOuter > rInner)
		{
			rectInner.height = hOuter;
			rectInner.width = (int) ((float) wInner * hOuter / hInner);
			// Without centring, the offset keeps whatever an earlier call set, which is zero
			// initially.
			if (center)
			{
				rectInner.x = (wOuter - rectInner.width) / 2;
				rectInner.y = 0;
			}
		}
		else
		{
			rectInner.width = wOuter;
			rectInner.height = (int) ((float) hInner * wOuter / wInner);
			if (center)
			{
				rectInner.x = 0;
				rectInner.y = (hOuter - rectInner.height) / 2;
			}
		}
		fX = wInner / (float) rectInner.width;
		fY = hInner / (float) rectInner.height;
		dimReal.width = wInner;
		dimReal.height = hInner;
	}

	public void scale(JPanel panel, BufferedImage image)
	{
		scale(panel.getWidth(), panel.getHeight(), image.getWidth(), image.getHeight());
	}

	public int getX()
	{
		return rectInner.x;
	}

	public int getY()
	{
		return rectInner.y;
	}

	public int getRealWidth()
	{
		return dimReal.width;
	}

	public int getRealHeight()
	{
		return dimReal.height;
	}

	public int getWidth()
	{
		return rectInner.width;
	}

	public int getHeight()
	{
		return rectInner.height;
	}

	public void scaleFrom(Point ps, Point p)
	{
		ps.x = Math.round((p.x - rectInner.x) * fX);
		ps.y = Math.round((p.y - rectInner.y) * fY);
	}

	public void scaleTo(Point ps, Point p)
	{
		ps.x = Math.round(p.x / fX) + rectInner.x;
		ps.y = Math.round(p.y / fY) + rectInner.y;
	}
	
	public int scaleTo(int l)
	{
		return Math.round(l / fX);
	}
	
	public int scaleFrom(int l)
	{
		return Math.round(l * fX);
	}

	/**
	 * Subtracts the inner offset first, then returns false and leaves p untouched for any mouse
	 * position outside the fitted image, such as in the bars beside it.
	 */
	public boolean scaleFrom(Point p, MouseEvent e)
	{
		int x = e.getX() - rectInner.x;
		int y = e.getY() - rectInner.y;
		if (x >= 0 && y >= 0)
		{
			if (x < rectInner.width && y < rectInner.height)
			{
				p.x = Math.round(x * fX);
				p.y = Math.round(y * fY);
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
}
