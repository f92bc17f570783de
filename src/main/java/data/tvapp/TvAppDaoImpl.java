/*
 * Implements the app-row storage operations on a Room database through SQLite statements. Writes
 * go through adapter and shared-statement objects built once in the constructor and reused. Each
 * write acquires a compiled statement, binds values, executes it inside a transaction and releases
 * it. Reads acquire a pooled query, walk the cursor, copy each row's six columns into a new
 * AppItem, then close the cursor and release the query in a finally block. Every method calls
 * assertNotMainThread before running its statement, so callers must use a background thread.
 */
package data.tvapp;

import android.database.Cursor;

import id.prinovia.launcher.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.AppItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TvAppDaoImpl implements TvAppDao {
  // Shared handle used for the thread check, the transactions and the queries; every adapter below
  // wraps this same database.
  public final RoomDatabase database;

  // Used by both insert and insertIgnoreAll, so the single and batch inserts follow the same
  // ignore-on-conflict rule.
  public final TvAppInsertIgnoreAdapter insertIgnoreAdapter;

  // Only insertOrReplaceAll uses this; a conflicting row is replaced by the new one.
  public final TvAppInsertReplaceAdapter insertOrReplaceAdapter;

  // Deletes by packageName alone, so the other fields of the passed item do not matter.
  public final TvAppDeleteAdapter deleteAdapter;

  // Both update statements are reused across calls; each call must release its statement so the
  // next call can take it again.
  public final UpdateLastOpenedStatement updateLastOpenedStatement;

  public final UpdateFavoriteStatement updateFavoriteStatement;

  // Builds every adapter and statement against the one database passed in, so all writes share its
  // transactions.
  public TvAppDaoImpl(final AppDatabase __db) {
    this.database = __db;
    this.insertIgnoreAdapter = new TvAppInsertIgnoreAdapter(__db);
    this.insertOrReplaceAdapter = new TvAppInsertReplaceAdapter(__db);
    this.deleteAdapter = new TvAppDeleteAdapter(__db);
    this.updateLastOpenedStatement = new UpdateLastOpenedStatement(__db);
    this.updateFavoriteStatement = new UpdateFavoriteStatement(__db);
  }

  // Inserts one row with INSERT OR IGNORE inside its own transaction; if the row conflicts with an
  // existing one, the existing row stays unchanged and no exception is raised.
  @Override
  public void insert(final AppItem app) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      // The statement is released in the inner finally even if binding or execution throws, so the
      // shared statement is never left held.
      final SupportSQLiteStatement _stmt = this.insertIgnoreAdapter.acquire();
      try {
        this.insertIgnoreAdapter.bind(_stmt, app);
        _stmt.executeInsert();
      } finally {
        this.insertIgnoreAdapter.release(_stmt);
      }
      // Marking success before endTransaction is what commits; if an exception skips this line,
      // endTransaction rolls the insert back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Writes the whole list in one transaction, so either every row is inserted or replaced, or on a
  // failure none are.
  @Override
  public void insertOrReplaceAll(final List<AppItem> apps) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      this.insertOrReplaceAdapter.insert(apps);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Batch form of insert: rows that conflict are skipped and the rest are stored, all in one
  // transaction; an empty list executes no insert and commits an empty transaction.
  @Override
  public void insertIgnoreAll(final ArrayList<AppItem> apps) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      this.insertIgnoreAdapter.insert(apps);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Returns one more than the largest position, e.g. positions 0, 1 and 4 give 5, so a new app can
  // be appended at the end of the position order.
  @Override
  public int nextPosition() {
    final String _sql = "SELECT MAX(position) + 1 FROM tvapp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotMainThread();
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _result;
      // An aggregate query yields one row even on an empty table, where MAX is NULL; the zero
      // fallback applies only if the cursor has no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the pooled query object even
      // when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a single row by package name and returns null when none matches.
  @Override
  public AppItem findByPackageName(final String packageName) {
    final String _sql = "SELECT * FROM tvapp WHERE packageName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, and since = never matches NULL, the result is then always null.
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    this.database.assertNotMainThread();
    final Cursor _cursor = this.database.query(_statement);
    try {
      // Column indexes are resolved by name once before reading; a missing column throws instead
      // of reading the wrong one.
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_position");
      final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "last_opened");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final AppItem _result;
      // Only the first row is read; any further matches are ignored.
      if (_cursor.moveToFirst()) {
        _result = new AppItem();
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _result.packageName = null;
        } else {
          _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        // is_favorite is stored as an integer; any nonzero value maps to true.
        _result.isFavorite = _tmp != 0;
        _result.favoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
        _result.lastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        _result.lastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only favorites, ordered by favorite_position ascending, so the position that
  // updateFavorite assigns is the list order.
  @Override
  public ArrayList<AppItem> getFavorites() {
    final String _sql = "SELECT * FROM tvapp WHERE is_favorite=1 ORDER BY favorite_position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotMainThread();
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_position");
      final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "last_opened");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      // Presizing to the row count avoids regrowing the list; an empty result gives an empty list,
      // never null.
      final ArrayList<AppItem> _result = new ArrayList<AppItem>(_cursor.getCount());
      // Each row becomes a new AppItem with the same field mapping as findByPackageName.
      while (_cursor.moveToNext()) {
        final AppItem _item;
        _item = new AppItem();
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item.isFavorite = _tmp != 0;
        _item.favoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
        _item.lastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        _item.lastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most the three rows with the largest last_opened, newest first, skipping rows whose
  // last_opened is 0 or less; e.g. values 500, 0, 900, 300, 700 give 900, 700, 500.
  @Override
  public ArrayList<AppItem> getRecentlyOpened() {
    final String _sql = "SELECT * FROM tvapp WHERE last_opened > 0 ORDER BY last_opened DESC LIMIT 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotMainThread();
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_position");
      final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "last_opened");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final ArrayList<AppItem> _result = new ArrayList<AppItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppItem _item;
        _item = new AppItem();
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item.isFavorite = _tmp != 0;
        _item.favoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
        _item.lastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        _item.lastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row ordered by position ascending, favorites included.
  @Override
  public ArrayList<AppItem> getAllByPosition() {
    final String _sql = "SELECT * FROM tvapp ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotMainThread();
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_position");
      final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "last_opened");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final ArrayList<AppItem> _result = new ArrayList<AppItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppItem _item;
        _item = new AppItem();
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item.isFavorite = _tmp != 0;
        _item.favoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
        _item.lastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        _item.lastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row, most recently opened first; rows with last_opened 0 sort after any row with
  // a positive value.
  @Override
  public ArrayList<AppItem> getAllByLastOpened() {
    final String _sql = "SELECT * FROM tvapp ORDER BY last_opened DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotMainThread();
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_position");
      final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "last_opened");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final ArrayList<AppItem> _result = new ArrayList<AppItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppItem _item;
        _item = new AppItem();
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item.isFavorite = _tmp != 0;
        _item.favoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
        _item.lastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        _item.lastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds a list of up to five home apps with favorites ahead of non-favorites.
  @Override
  public ArrayList<AppItem> getHomeApps() {
    // The outer ORDER BY sorts only by is_favorite and LIMIT 5 then cuts the list; e.g. with 2
    // favorites and 10 others the result is the 2 favorites followed by 3 non-favorites. The inner
    // ORDER BY applies to the whole union, not only its second part.
    final String _sql = "SELECT * FROM (SELECT * FROM tvapp WHERE is_favorite = 1 UNION ALL SELECT * FROM tvapp WHERE is_favorite = 0 ORDER BY favorite_position ASC, position ASC) ORDER BY is_favorite DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotMainThread();
    final Cursor _cursor = this.database.query(_statement);
    try {
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfFavoritePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_position");
      final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "last_opened");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "last_updated");
      final ArrayList<AppItem> _result = new ArrayList<AppItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppItem _item;
        _item = new AppItem();
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _item.packageName = null;
        } else {
          _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
        _item.isFavorite = _tmp != 0;
        _item.favoritePosition = _cursor.getInt(_cursorIndexOfFavoritePosition);
        _item.lastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        _item.lastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes the row whose packageName matches the item's; if none matches, the statement changes
  // nothing and no error is raised.
  @Override
  public void delete(final AppItem app) {
    this.database.assertNotMainThread();
    this.database.beginTransaction();
    try {
      final SupportSQLiteStatement _stmt = this.deleteAdapter.acquire();
      try {
        this.deleteAdapter.bind(_stmt, app);
        // The deleted-row count this returns is discarded, so callers cannot tell whether a row
        // existed.
        _stmt.executeUpdateDelete();
      } finally {
        this.deleteAdapter.release(_stmt);
      }
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Sets last_opened for one package; any value above 0 makes the row eligible for
  // getRecentlyOpened.
  @Override
  public void updateLastOpened(final String packageName, final long lastOpened) {
    this.database.assertNotMainThread();
    // Here the statement is acquired and bound before the transaction starts, and released only
    // after the transaction ends, in the finally block.
    final SupportSQLiteStatement _stmt = this.updateLastOpenedStatement.acquire();
    int _argIndex = 1;
    // Argument order matches the SQL: the new timestamp is placeholder 1 and the package name is
    // placeholder 2.
    _stmt.bindLong(_argIndex, lastOpened);
    _argIndex = 2;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updateLastOpenedStatement.release(_stmt);
    }
  }

  // Sets is_favorite and, in the same statement, moves the package's favorite_position to one past
  // the current maximum, which places a newly favorited app last in getFavorites.
  @Override
  public void updateFavorite(final String packageName, final boolean isFavorite) {
    this.database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = this.updateFavoriteStatement.acquire();
    int _argIndex = 1;
    // The boolean is stored as 1 or 0, the same encoding the read methods decode with != 0.
    final int _tmp = isFavorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    this.database.beginTransaction();
    try {
      // Updates no row when the package name is unknown or null, and that outcome is not reported.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updateFavoriteStatement.release(_stmt);
    }
  }
}
