/*
 * Cross or plus marker whose stored position is its top-left corner, size2 away from the centre
 * that moveTo, dragTo, drop and the overridden getX/getY work with. During a drag, draw renders a
 * dashed copy at the drag position instead; drop clears the drag and commits the new centre.
 */
package obtavik.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

public class SimpleMarker extends PositionMarker
{

	public static enum Shape
	{
		X, PLUS;
	}

	int size;
	int size2;
	int dragX;
	int dragY;
	Shape shape;

	public SimpleMarker(int size, Shape shape)
	{
		super(size, size);
		this.size = size;
		this.size2 = size / 2;
		dragX = -1;
		dragY = -1;
		this.shape = shape;
	}

	public SimpleMarker(int size)
	{
		this(size, Shape.X);
	}

	@Override
	public boolean isDragStartPosition(int x, int y)
	{
		// A drag can start only within 2 pixels of the centre on both axes.
		return Math.abs(getX() - x) < 3 && Math.abs(getY() - y) < 3;
	}

	public void draw(Graphics2D g2d)
	{
		// A negative centre means the marker is not placed, so nothing is drawn.
		if (getX() < 0 || getY() < 0)
			return;
		Stroke strokeO = g2d.getStroke();
		int x, y;
		if (dragX >= 0 && dragY >= 0)
		{
			x = dragX;
			y = dragY;
			BasicStroke bsDash = new BasicStroke(2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 2.0f, new float[] { 5.0f, 5.0f }, 2.5f);
			g2d.setStroke(bsDash);
		}
		else
		{
			// super.getX() is the corner the lines start from. With size 10, moveTo(50,50) stores
			// 45, so lines run from 45 to 55 and getX returns 50.
			x = super.getX();
			y = super.getY();
		}

		switch (this.shape)
		{
			case PLUS:
				g2d.setXORMode(Color.WHITE);
				g2d.drawLine(x + size2, y, x + size2, y + size);
				g2d.drawLine(x, y + size2, x + size, y + size2);
				break;
			default:
				g2d.setXORMode(Color.WHITE);
				g2d.drawLine(x, y, x + size, y + size);
				g2d.drawLine(x, y + size, x + size, y);
		}
		g2d.setPaintMode();
		// Restores the caller's stroke, since the dashed stroke would otherwise leak into later
		// drawing.
		g2d.setStroke(strokeO);
	}

	public void moveTo(int x, int y)
	{
		super.moveTo(x - size2, y - size2);
	}

	public void dragTo(int x, int y)
	{
		dragX = x - size2;
		dragY = y - size2;
	}

	public void drop(int x, int y)
	{
		dragX = -1;
		dragY = -1;
		moveTo(x, y);
	}

	@Override
	public int getX()
	{
		return super.getX() + size2;
	}

	@Override
	public int getY()
	{
		return super.getY() + size2;
	}

}
