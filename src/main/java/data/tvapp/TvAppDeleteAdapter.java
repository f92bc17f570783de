package data.tvapp;

import id.prinovia.launcher.database.AppDatabase;

import entity.AppItem;
import sql.BoundStatement;
import storage.EntityAdapter;

@SuppressWarnings("unchecked")
public final class TvAppDeleteAdapter extends EntityAdapter {
  public TvAppDeleteAdapter(final AppDatabase __db) {
    super(__db, 0);
  }

  @Override
  public String createQuery() {
    // Matches on packageName only, and the entity's other fields are ignored.
    return "DELETE FROM `TvApp` WHERE `packageName` = ?";
  }

  @Override
  public void bind(final BoundStatement statement, final Object object) {
    final AppItem entity = (AppItem) object;
    // A null name binds NULL, and `= NULL` never matches in SQL, so no row is deleted.
    if (entity.packageName == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(entity.packageName, 1);
    }
  }
}
