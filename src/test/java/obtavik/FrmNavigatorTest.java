/*
 * Starts FrmNavigator in a child JVM with this test's classpath and database URL, using a customer
 * id that the test database does not hold. Passes if the child exits with status 1 and prints the
 * id without any text containing "Exception".
 */
package obtavik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class FrmNavigatorTest {

	/**
	 * The start for a customer id that doesn't exist ends with a message naming it.
	 */
	@Test
	void unbekannterKundeEndetMitMeldung() throws Exception {
		Process start = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"-cp", System.getProperty("java.class.path"),
				"-Dobtavik.db.url=" + System.getProperty("obtavik.db.url"),
				"obtavik.FrmNavigator", "987654").redirectErrorStream(true).start();
		// Reads all output before waitFor so that a full pipe cannot block the child. Error output
		// is merged in, so the printed message is captured.
		String ausgabe = new String(start.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(1, start.waitFor());
		assertTrue(ausgabe.contains("987654"), ausgabe);
		assertFalse(ausgabe.contains("Exception"), ausgabe);
	}
}
