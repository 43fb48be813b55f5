package obtavik.graphics;

import java.awt.Graphics2D;

/**
 * An object drawn at a position on a panel.
 */
abstract public class GraphObject
{

	private int x;
	private int y;

	public GraphObject(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void moveTo(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	abstract public void draw(Graphics2D g2d);

}
