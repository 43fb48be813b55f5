/*
 * Declares one accessor through which implementers hand out an AWT Image.
 */
package obtavik.graphics;

import java.awt.Image;

public interface ImageContainer
{
	public Image getImage();
}
