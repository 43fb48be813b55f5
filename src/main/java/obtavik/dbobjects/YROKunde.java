/*
 * Row object for a customer in vh_kunden, with the name fields and three float measurements.
 * post() writes the row through the base class and then runs the registered AfterPostListeners in
 * the order they were added.
 */
package obtavik.dbobjects;

import java.util.ArrayList;
import java.util.List;

import obtavik.AfterPostListener;
import obtavik.YObtavikSession;

import projektY.base.YException;
import projektY.database.YColumnDefinition;
import projektY.database.YRowObject;

public class YROKunde extends YRowObject {
	/**
	 * Only ever grows; nothing here removes a listener.
	 */
	private final List<AfterPostListener> afterPostListeners = new ArrayList<AfterPostListener>();

	public YROKunde(YObtavikSession session) {
		super(session);
		addPkField("kunde_id");
		addDBField("name", YColumnDefinition.FieldType.STRING).setLabel("Name");
		addDBField("vorname", YColumnDefinition.FieldType.STRING).setLabel("Vorname");
		// The measured values that the panels bind by field name.
		addDBField("l_fuss", YColumnDefinition.FieldType.FLOAT).setLabel("Fußlänge (cm)");
		addDBField("gewicht", YColumnDefinition.FieldType.FLOAT).setLabel("Gewicht (kg)");
		addDBField("l_hand", YColumnDefinition.FieldType.FLOAT).setLabel("Handgröße (cm)");
		setTableName("vh_kunden");
	}

	public void addAfterPostListener(AfterPostListener listener) {
		// There is no duplicate check, so a listener added twice runs twice per post.
		afterPostListeners.add(listener);
	}

	/**
	 * Each after-post listener runs once the post has succeeded.
	 */
	@Override
	public void post() throws YException {
		// Runs first: if the write throws, no listener runs. A listener that throws stops the
		// listeners after it.
		super.post();
		for (AfterPostListener listener : afterPostListeners) {
			listener.afterPost();
		}
	}
}
