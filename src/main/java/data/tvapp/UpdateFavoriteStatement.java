/*
 * Holds the reusable SQL behind updateFavorite; the subquery takes the table-wide maximum
 * favorite_position, so a maximum of 3 gives the updated row 4.
 */
package data.tvapp;

import id.prinovia.launcher.database.AppDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UpdateFavoriteStatement extends SharedSQLiteStatement {
  public UpdateFavoriteStatement(AppDatabase appDatabase) {
    super(appDatabase);
  }

  @Override
  public String createQuery() {
    return "UPDATE tvapp SET is_favorite=? ,favorite_position= (SELECT MAX(favorite_position)+1 FROM tvapp)"
        + " WHERE packageName = ?";
  }
}
