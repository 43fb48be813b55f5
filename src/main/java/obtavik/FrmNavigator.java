/*
 * Builds the window for one customer: a tab pane of measurement panels in the centre and, on the
 * right, a list of usage conditions. Each panel receives this frame and reports measured values
 * through setEinsbedingung, which stores them in a shared ordered map and redraws the list from
 * it. main is the entry point: it reads a customer id, opens a session, fetches the customer and
 * shows the frame.
 */
package obtavik;

import java.awt.Dimension;
import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import obtavik.dbobjects.YROKunde;
import obtavik.panels.PanFuss;
import obtavik.panels.PanGewicht;
import obtavik.panels.PanHand;
import obtavik.panels.PanSitzknochen;

import projektY.base.YException;
import projektY.base.YUserException;

/**
 * The main window for one customer: the measurement panels in panVermessung, and the conditions
 * for the product selection that they set.
 */
public class FrmNavigator extends JFrame {

    private final YObtavikSession session;
    /**
     * Insertion-ordered, so the list shows conditions in the order they were first set. Setting a
     * known name again replaces its value but keeps its place.
     */
    private final Map<String, Float> einsbedingungen = new LinkedHashMap<String, Float>();
    private DefaultListModel<String> lstEinsbedingungenModel;
    private JList<String> lstEinsbedingungen;
    private JScrollPane scrlEinsbedingungen;
    private JTabbedPane panVermessung;

    /**
     * The title is the customer's first name, a space, then the surname, read from the row passed
     * in.
     */
    public FrmNavigator(YObtavikSession session, YROKunde kunde) throws YException {
        super(kunde.getAsString("vorname") + " " + kunde.getAsString("name"));
        this.session = session;
        initComponents(kunde);
    }

    private void initComponents(YROKunde kunde) throws YException {
        panVermessung = new JTabbedPane();
        lstEinsbedingungenModel = new DefaultListModel<String>();
        lstEinsbedingungen = new JList<String>(lstEinsbedingungenModel);
        scrlEinsbedingungen = new JScrollPane(lstEinsbedingungen);

        // Closing this window ends the JVM.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Each panel gets this frame so that it can call setEinsbedingung. A YException from any
        // panel constructor stops the build and reaches the caller.
        panVermessung.addTab("Fußlänge", new PanFuss(session, kunde, this));
        panVermessung.addTab("Gewicht", new PanGewicht(session, kunde, this));
        panVermessung.addTab("Handgröße", new PanHand(session, kunde, this));
        panVermessung.addTab("Sitzknochen", new PanSitzknochen(session, kunde, this));
        getContentPane().add(panVermessung, java.awt.BorderLayout.CENTER);

        scrlEinsbedingungen.setBorder(javax.swing.BorderFactory.createTitledBorder("Einsatzbedingungen"));
        // Height 0 does not matter: in the EAST slot BorderLayout stretches the height, so only
        // the 220-pixel width counts.
        scrlEinsbedingungen.setPreferredSize(new Dimension(220, 0));
        getContentPane().add(scrlEinsbedingungen, java.awt.BorderLayout.EAST);

        // Sizes the frame from its children's preferred sizes, including the fixed list width.
        pack();
    }

    public void panVermessungRequestFocus() {
        panVermessung.requestFocusInWindow();
    }

    /**
     * Keeps each condition with its latest value for the product selection and lists them.
     */
    public void setEinsbedingung(String name, float wert) {
        einsbedingungen.put(name, wert);
        // Uses the session's locale, e.g. 12.5 under a German locale gives "12,5".
        NumberFormat fmt = NumberFormat.getNumberInstance(session.getLocale());
        // Clears and refills the whole model on every call, so the list always matches the map.
        lstEinsbedingungenModel.clear();
        for (Map.Entry<String, Float> einsbedingung : einsbedingungen.entrySet()) {
            lstEinsbedingungenModel.addElement(einsbedingung.getKey() + ": " + fmt.format(einsbedingung.getValue()));
        }
    }

    /**
     * Opens the window for the customer whose id is the one argument.
     */
    public static void main(String[] args) {
        try {
            // Anything other than exactly one argument ends with the usage text.
            if (args.length != 1) {
                throw new YUserException("Aufruf: FrmNavigator <kunde_id>");
            }
            int kundeId;
            try {
                kundeId = Integer.parseInt(args[0]);
            } catch (NumberFormatException e) {
                // A non-numeric id becomes a user error that names the bad argument.
                throw new YUserException("Ungültige Kunden-Id: " + args[0]);
            }
            YObtavikSession session = new YObtavikSession();
            YROKunde kunde = new YROKunde(session);
            // An unknown id is expected to fail here. FrmNavigatorTest expects exit status 1 and
            // output that names the id.
            kunde.fetch(kundeId);
            new FrmNavigator(session, kunde).setVisible(true);
        } catch (YException e) {
            // Only the exception text is printed, with no stack trace. The process then ends with
            // status 1.
            System.err.println(e.toString());
            System.exit(1);
        }
    }
}
