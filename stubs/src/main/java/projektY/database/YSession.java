/*
 * Stand-in for the projektY framework, written from its callers in obtavik.
 */
package projektY.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;

import projektY.base.YException;

/**
 * A user's session: the database connection and the locale for numbers and texts.
 */
public class YSession {

	private final Connection connection;
	private final Locale locale;

	public YSession(Connection connection, Locale locale) {
		this.connection = connection;
		this.locale = locale;
	}

	public Connection getConnection() {
		return connection;
	}

	public Locale getLocale() {
		return locale;
	}

	interface RowReader {
		void read(ResultSet resultSet) throws SQLException;
	}

	/**
	 * Runs a statement with its values as parameters; a query hands each row to the reader. A
	 * database error becomes a YException with the database's message.
	 */
	void execute(String sql, List<Object> params, RowReader reader) throws YException {
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < params.size(); i++) statement.setObject(i + 1, params.get(i));
			if (reader == null) statement.executeUpdate();
			else try (ResultSet resultSet = statement.executeQuery()) {
				while (resultSet.next()) reader.read(resultSet);
			}
		} catch (SQLException e) {
			throw new YException(e.getMessage());
		}
	}
}
