/*
 * Declares the storage operations for app rows: inserts that ignore or replace conflicting rows, a
 * lookup by package name, ordered and filtered lists, updates of the opened time and favorite
 * flag, and deletion.
 */
package data.tvapp;

import java.util.ArrayList;
import java.util.List;

import model.AppItem;

public interface TvAppDao {
  void insert(AppItem app);

  void insertOrReplaceAll(List<AppItem> apps);

  void insertIgnoreAll(ArrayList<AppItem> apps);

  // Query item
  int nextPosition();

  AppItem findByPackageName(String packageName);

  ArrayList<AppItem> getFavorites();

  ArrayList<AppItem> getRecentlyOpened();

  ArrayList<AppItem> getAllByPosition();

  ArrayList<AppItem> getAllByLastOpened();

  ArrayList<AppItem> getHomeApps();

  // Update
  void updateLastOpened(String packageName, long lastOpened);

  void updateFavorite(String packageName, boolean isFavorite);

  // Delete
  void delete(AppItem app);
}
