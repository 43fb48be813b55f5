package obtavik;

import projektY.base.YException;

/**
 * Runs after a row object has been posted successfully.
 */
public interface AfterPostListener {
	public void afterPost() throws YException;
}
