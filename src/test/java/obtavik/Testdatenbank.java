package obtavik;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import projektY.base.YException;
import projektY.database.YQueryList;

/**
 * The test database (obtavik.db.url, made anew by db.sh) through one German session.
 */
public class Testdatenbank {

	private static YObtavikSession session;

	public static YObtavikSession session() throws YException {
		if (session == null) {
			Locale.setDefault(Locale.GERMANY);
			session = new YObtavikSession();
		}
		return session;
	}

	/**
	 * Runs a statement with parameters; gives the first column of its first row, e.g. of
	 * INSERT ... RETURNING, else null.
	 */
	public static Object sql(String sql, Object... params) throws YException, SQLException {
		try (PreparedStatement statement = session().getConnection().prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) statement.setObject(i + 1, params[i]);
			if (!statement.execute()) return null;
			try (ResultSet resultSet = statement.getResultSet()) {
				return resultSet.next() ? resultSet.getObject(1) : null;
			}
		}
	}

	/**
	 * The texts of one field in all rows of a list.
	 */
	public static List<String> spalte(YQueryList liste, String feld) throws YException {
		List<String> werte = new ArrayList<String>();
		for (int iRow = 0; iRow < liste.getRowCount(); iRow++) werte.add(liste.getAsString(iRow, feld));
		return werte;
	}
}
