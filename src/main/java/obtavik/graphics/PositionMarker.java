/*
 * Abstract marker that passes GraphObject the negated half-size-plus-one for each axis and leaves
 * drag-start hit testing to subclasses.
 */
package obtavik.graphics;

abstract public class PositionMarker extends GraphObject
{

	public PositionMarker(int szX, int szY)
	{
		super(-(szX / 2 + 1), -(szY / 2 + 1));
	}

	abstract public boolean isDragStartPosition(int x, int y);

}
