/*
 * Supplies the delete statement behind the DAO's delete method and binds the item's packageName as
 * its only argument, so rows are removed by package name. TvApp and tvapp name the same table
 * because SQLite identifiers ignore case.
 */
package data.tvapp;

import id.prinovia.launcher.database.AppDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.AppItem;

@SuppressWarnings("unchecked")
public final class TvAppDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public TvAppDeleteAdapter(final AppDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `TvApp` WHERE `packageName` = ?";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Object object) {
    final AppItem entity = (AppItem) object;
    if (entity.packageName == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.packageName);
    }
  }
}
