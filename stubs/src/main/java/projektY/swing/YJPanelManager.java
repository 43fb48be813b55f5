/*
 * Stand-in for the projektY framework, written from its callers in obtavik.
 */
package projektY.swing;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

import projektY.base.YException;
import projektY.database.YDBOChangeEvent;
import projektY.database.YRowObject;

/**
 * Binds the text fields of a panel to the fields of a row object with the same name: shows their
 * values, writes a typed value back and posts it on Enter or when the field loses the focus, and
 * shows the values anew when the row object is loaded.
 */
public class YJPanelManager {

	private final YRowObject rowObject;
	private final List<JTextField> textFields = new ArrayList<JTextField>();

	private YJPanelManager(YRowObject rowObject) {
		this.rowObject = rowObject;
	}

	public static YJPanelManager createPanelManager(JPanel panel, YRowObject rowObject) {
		YJPanelManager manager = new YJPanelManager(rowObject);
		for (Component component : panel.getComponents()) {
			if (component instanceof JTextField && rowObject.getColumnDefinition(component.getName()) != null) {
				manager.bind((JTextField) component);
			}
		}
		rowObject.addChangeEventListener(evt -> {
			if (evt.getType() == YDBOChangeEvent.ChangeEventType.UPDATE) manager.show();
		});
		manager.show();
		return manager;
	}

	private void bind(JTextField textField) {
		textFields.add(textField);
		textField.addActionListener(evt -> write(textField));
		textField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				write(textField);
			}
		});
	}

	private void show() {
		for (JTextField textField : textFields) textField.setText(rowObject.getAsString(textField.getName()));
	}

	/**
	 * A value that can't be taken stays in the field as typed, with the look and feel's error
	 * feedback.
	 */
	private void write(JTextField textField) {
		try {
			rowObject.setAsString(textField.getName(), textField.getText());
			rowObject.post();
		} catch (YException e) {
			UIManager.getLookAndFeel().provideErrorFeedback(textField);
		}
	}
}
