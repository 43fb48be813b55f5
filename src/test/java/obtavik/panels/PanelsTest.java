/*
 * Builds the customer panels headless around one freshly inserted and fetched customer and drives
 * them as a user would. Fields are found by component name, text is typed and posted as Enter, and
 * a scan is clicked with synthetic mouse events. The tests check that typed values reach the
 * database, that bad input leaves the stored value alone, that refetching the customer refreshes
 * the shown fields, and that the seat-bone distance measured from clicks does not depend on the
 * scan's resolution.
 */
package obtavik.panels;

import static obtavik.Testdatenbank.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import obtavik.Testdatenbank;
import obtavik.YObtavikSession;
import obtavik.dbobjects.YROKunde;

import projektY.base.YUserException;

/**
 * The panels built headless for a customer, without a navigator.
 */
class PanelsTest {

	private YObtavikSession session;
	private YROKunde kunde;

	@BeforeEach
	void kunde() throws Exception {
		session = Testdatenbank.session();
		// Resetting the identity gives the inserted customer kunde_id 1, which fetch(1) and the
		// SQL checks rely on.
		sql("TRUNCATE vh_kunden RESTART IDENTITY");
		sql("INSERT INTO vh_kunden (vorname, name, l_fuss, gewicht) VALUES ('Anna', 'Muster', 26.5, 61)");
		kunde = new YROKunde(session);
		// The customer is fetched before any panel is built, so each panel starts with the loaded
		// values.
		kunde.fetch(1);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Component> T finde(Container container, Class<T> klasse, Predicate<T> passt) {
		for (Component component : container.getComponents()) {
			if (klasse.isInstance(component) && passt.test((T) component)) return (T) component;
			if (component instanceof Container) {
				T gefunden = finde((Container) component, klasse, passt);
				if (gefunden != null) return gefunden;
			}
		}
		return null;
	}

	/**
	 * Fields are looked up by component name, which the tests expect to equal the column name.
	 */
	private static JTextField feld(Container panel, String name) {
		return finde(panel, JTextField.class, feld -> name.equals(feld.getName()));
	}

	/**
	 * The field shows the customer's value and, on Enter, writes the typed one back.
	 */
	@Test
	void messwertAnzeigenUndSchreiben() throws Exception {
		PanFuss panFuss = new PanFuss(session, kunde, null);
		PanGewicht panGewicht = new PanGewicht(session, kunde, null);
		JTextField fldFuss = feld(panFuss, "l_fuss");
		assertEquals("26,5", fldFuss.getText());
		assertEquals("61", feld(panGewicht, "gewicht").getText());

		fldFuss.setText("27,5");
		// postActionEvent runs the field's action listeners at once, as Enter would, so the
		// database holds the value right after this line.
		fldFuss.postActionEvent();
		assertEquals(27.5f, sql("SELECT l_fuss FROM vh_kunden WHERE kunde_id = 1"));

		fldFuss.setText("abc");
		fldFuss.postActionEvent();
		// Invalid text is not written: the stored 27.5 stays, and the field keeps the typed text
		// instead of being reset.
		assertEquals(27.5f, sql("SELECT l_fuss FROM vh_kunden WHERE kunde_id = 1"));
		assertEquals("abc", fldFuss.getText());

		sql("UPDATE vh_kunden SET l_fuss = 25, gewicht = 70 WHERE kunde_id = 1");
		// Only the customer is refetched; the panels must follow from it. 25 shows as "25",
		// without a decimal part.
		kunde.fetch(1);
		assertEquals("25", fldFuss.getText());
		assertEquals("70", feld(panGewicht, "gewicht").getText());

		// The panel's parser reads the decimal comma and shares the row object's error text.
		assertEquals(27.5f, panFuss.parseFloat("27,5"));
		YUserException fehler = assertThrows(YUserException.class, () -> panFuss.parseFloat("abc"));
		assertEquals("Ungültige Zahl: abc", fehler.toString());
	}

	@Test
	void handMitBild() throws Exception {
		PanHand panHand = new PanHand(session, kunde, null);
		assertNotNull(feld(panHand, "l_hand"));
		// The picture is the first JLabel with an icon, and a positive width shows that the image
		// loaded.
		JLabel bild = finde(panHand, JLabel.class, label -> label.getIcon() != null);
		assertTrue(bild.getIcon().getIconWidth() > 0);
	}

	/**
	 * Two clicks on a 1180×840 scan (39.5 px per cm across) 395 px apart: 10 cm, 13.7 cm from
	 * centre to centre. A third click moves the nearer marker: 9.9 cm, 13.6 cm. A scan twice that
	 * size is drawn at the same size and measures the same.
	 */
	@Test
	void sitzknochenabstandAusDemScan(@TempDir Path ordner) throws Exception {
		File datei = ordner.resolve("scan.png").toFile();
		// A black PNG of the given size is enough for measuring, since only the click positions
		// matter.
		ImageIO.write(new BufferedImage(1180, 840, BufferedImage.TYPE_INT_RGB), "png", datei);
		// A one-element array lets the anonymous subclass store each reported value from inside
		// its method.
		float[] abstand = new float[1];
		PanSitzknochen panSitzknochen = new PanSitzknochen(session, kunde, null) {
			@Override
			public void setAbstand(float wert) {
				abstand[0] = wert;
			}
		};
		panSitzknochen.ladeScan(datei);
		PanScanImage scan = finde(panSitzknochen, PanScanImage.class, s -> true);
		klick(scan, 300, 400);
		klick(scan, 695, 400);
		// Compared with a 1e-5 tolerance, since the distance is a float.
		assertEquals(13.7f, abstand[0], 1e-5);

		BufferedImage bild = new BufferedImage(1180, 840, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = bild.createGraphics();
		g2d.setColor(Color.WHITE);
		// Painting into a black image of the scan's size must mark a pixel on the row of both
		// clicks, between them.
		scan.paint(g2d);
		assertNotEquals(0, bild.getRGB(500, 400) & 0xffffff);

		// This click lies nearer the marker at 695 than the one at 300, so that marker moves.
		klick(scan, 690, 420);
		assertEquals(13.6f, abstand[0], 1e-5);

		ImageIO.write(new BufferedImage(2360, 1680, BufferedImage.TYPE_INT_RGB), "png", datei);
		// The scan component found earlier is kept, so reloading must update it in place. The same
		// panel clicks then measure the same 13.7 cm.
		panSitzknochen.ladeScan(datei);
		klick(scan, 300, 400);
		klick(scan, 695, 400);
		assertEquals(13.7f, abstand[0], 1e-5);
	}

	private static void klick(Component component, int x, int y) {
		// A single click with no modifiers at (x, y), dispatched straight to the component's
		// listeners.
		component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
	}
}
