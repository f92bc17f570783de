/*
 * Supplies the INSERT OR REPLACE statement behind the DAO's insertOrReplaceAll, and binds an
 * AppItem into its six placeholders in column order. On a constraint conflict SQLite deletes the
 * existing row and inserts the new one, so every stored column, favorite flag and last_opened
 * included, takes the passed item's values.
 */
package data.tvapp;

import id.prinovia.launcher.database.AppDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.AppItem;

@SuppressWarnings("unchecked")
public final class TvAppInsertReplaceAdapter extends EntityInsertionAdapter {
  public TvAppInsertReplaceAdapter(final AppDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `TvApp` (`packageName`,`is_favorite`,`favorite_position`,`last_opened`,`position`,`last_updated`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Object object) {
    final AppItem entity = (AppItem) object;
    if (entity.packageName == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.packageName);
    }
    final int _tmp = entity.isFavorite ? 1 : 0;
    statement.bindLong(2, _tmp);
    statement.bindLong(3, entity.favoritePosition);
    statement.bindLong(4, entity.lastOpened);
    statement.bindLong(5, entity.position);
    statement.bindLong(6, entity.lastUpdated);
  }
}
