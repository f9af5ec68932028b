/*
 * Looks up one recommendation row by genre and uid on a given SQLite connection and returns the
 * mapped entity, or null when no row matches. The statement is closed in every case, and any
 * Throwable, checked or not, reaches the caller unchanged.
 */
package unnamed;

import com.zentevia.asiaplay.commonlib.room.entity.UserRecommendationDiscoverSomethingNew;

public final class UserRecommendationQuery implements Callback {
	public final String genre;
	public final String uid;

	public UserRecommendationQuery(String genre, String uid) {
		this.genre = genre;
		this.uid = uid;
	}

	@Override
	public final Object findByGenreAndUid(Object connection) {
		try {
			String genre = this.genre;
			String uid = this.uid;
			SQLiteConnection _connection = (SQLiteConnection) connection;
			String _sql = "SELECT * FROM user_recommendation_discover_something_new WHERE genre=? AND uid=? LIMIT 1";
			SQLiteStatement _stmt = _connection.prepare(_sql);
			UserRecommendationDiscoverSomethingNew result;
			try {
				// Bind indexes start at 1 and follow the order of the two placeholders.
				_stmt.bindText(1, genre);
				_stmt.bindText(2, uid);
				// Columns are found by name, so the mapping does not depend on the column order
				// that SELECT * returns.
				int _columnIndexOfGenre = StatementColumns.indexOf(_stmt, "genre");
				int _columnIndexOfUid = StatementColumns.indexOf(_stmt, "uid");
				int _columnIndexOfCount = StatementColumns.indexOf(_stmt, "count");
				int _columnIndexOfRowId = StatementColumns.indexOf(_stmt, "rowid");
				if (_stmt.step()) {
					String genreValue = _stmt.getText(_columnIndexOfGenre);
					String uidValue;
					if (_stmt.isNull(_columnIndexOfUid)) {
						uidValue = null;
					} else {
						uidValue = _stmt.getText(_columnIndexOfUid);
					}

					result = new UserRecommendationDiscoverSomethingNew(genreValue, uidValue);
					// count is read as a long and narrowed to int, which drops the high bits of
					// larger values.
					result.count = (int) _stmt.getLong(_columnIndexOfCount);
					// uid and rowid are null-checked before they are read, while genre is read
					// directly.
					if (_stmt.isNull(_columnIndexOfRowId)) {
						result.rowId = null;
					} else {
						result.rowId = _stmt.getLong(_columnIndexOfRowId);
					}
				} else {
					result = null;
				}
			} finally {
				_stmt.close();
			}
			return result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable as is, without wrapping checked exceptions.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
