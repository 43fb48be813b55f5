/*
 * Base panel for the measurement entry screens: it holds the session, the customer record and the
 * navigator for subclasses. Its constructor hooks the panel to customer changes: UPDATE events run
 * neuerKunde, and after-post notifications run afterPost. Both hooks are empty here for subclasses
 * to override. It also binds a key for returning focus and offers a number parser that follows the
 * session locale.
 */
package obtavik.panels;

import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import obtavik.AfterPostListener;
import obtavik.FrmNavigator;
import obtavik.YObtavikSession;
import obtavik.dbobjects.YROKunde;

import projektY.base.YException;
import projektY.base.YUserException;
import projektY.database.YDBOChangeEvent;
import projektY.database.YDBOChangeEventListener;

public class PanMessung extends javax.swing.JPanel {

    protected YObtavikSession session;
    protected FrmNavigator frmNavigator;
    protected YROKunde kunde;

    protected PanMessung(YObtavikSession session, YROKunde kunde, FrmNavigator frmNavigator) throws YException {
        this.session = session;
        this.kunde = kunde;
        this.frmNavigator = frmNavigator;

        // Only UPDATE events trigger the hook; any other event type is ignored.
        kunde.addChangeEventListener(new YDBOChangeEventListener() {
            @Override
            public void DBObjectChanged(YDBOChangeEvent evt) throws YException {
                if (evt.getType() == YDBOChangeEvent.ChangeEventType.UPDATE) {
                    neuerKunde();
                }
            }
        });

        kunde.addAfterPostListener(new AfterPostListener() {
            @Override
            public void afterPost() throws YException {
                PanMessung.this.afterPost();
            }
        });

        // Alt+Pfeil hoch gibt den Fokus an das Vermessungspanel zurück
        AbstractAction actUp = new AbstractAction() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                frmNavigator.panVermessungRequestFocus();
            }
        };
        // WHEN_IN_FOCUSED_WINDOW makes the key work while focus is on any component in the window,
        // not only on this panel.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.ALT_DOWN_MASK), "up");
        getActionMap().put("up", actUp);
    }

    /**
     * NumberFormat.parse reads from the start and stops at the first character it cannot use.
     * Under a German locale "12,5 cm" gives 12.5, while "x12" throws ParseException, which becomes
     * a YUserException carrying the text.
     */
    protected float parseFloat(String text) throws YException {
        try {
            NumberFormat fmt = NumberFormat.getNumberInstance(kunde.getSession().getLocale());
            return fmt.parse(text).floatValue();
        } catch (ParseException e) {
            throw new YUserException("Ungültige Zahl: " + text);
        }
    }

    protected void neuerKunde() throws YException {
    }

    protected void afterPost() throws YException {
    }

}
