package obtavik;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Properties;

import projektY.base.YException;
import projektY.database.YSession;

/**
 * The session of obtavik: the connection from the settings obtavik.db.url, obtavik.db.user and
 * obtavik.db.password (system properties; by default the database obtavik on this machine) and the
 * JVM's default locale, whose language the database answers with GetSpracheId().
 */
public class YObtavikSession extends YSession {

	public YObtavikSession() throws YException {
		this(Locale.getDefault());
	}

	private YObtavikSession(Locale locale) throws YException {
		super(connect(locale), locale);
	}

	private static Connection connect(Locale locale) throws YException {
		Properties properties = new Properties();
		properties.setProperty("user", System.getProperty("obtavik.db.user", "obtavik"));
		properties.setProperty("password", System.getProperty("obtavik.db.password", "obtavik"));
		properties.setProperty("options", "-c obtavik.sprache=" + locale.getLanguage());
		try {
			return DriverManager.getConnection(System.getProperty("obtavik.db.url", "jdbc:postgresql:obtavik"), properties);
		} catch (SQLException e) {
			throw new YException(e.getMessage());
		}
	}
}
