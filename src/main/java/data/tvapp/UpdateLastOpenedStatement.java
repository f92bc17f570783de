/*
 * Holds the reusable SQL behind updateLastOpened: placeholder 1 is the new last_opened value and
 * placeholder 2 the package name to match.
 */
package data.tvapp;

import id.prinovia.launcher.database.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UpdateLastOpenedStatement extends SharedSQLiteStatement {
  public UpdateLastOpenedStatement(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public String createQuery() {
    return "UPDATE tvapp SET last_opened=? WHERE packageName = ?";
  }
}
