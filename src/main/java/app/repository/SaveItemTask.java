/*
 * Stores a new app item with a freshly assigned position, then reloads every repository list that
 * is already non-null, each through a new Fetch task with its matching listener. run calls the DAO
 * directly on whatever thread invokes it, and the reloads it starts finish later and separately.
 */
package app.repository;

import id.prinovia.launcher.database.AppDatabase;
import model.AppItem;

public final class SaveItemTask implements Runnable {
    public final ItemRepository repository;
    public final AppItem item;

    public SaveItemTask(ItemRepository itemRepository, AppItem appItem) {
        this.repository = itemRepository;
        this.item = appItem;
    }

    @Override
    public final void run() {
        // Overwrites any position the caller set; it has to happen before insert so the stored row
        // carries the new value.
        this.item.position = AppDatabase.getInstance().getTvAppDao().nextPosition();
        AppDatabase.getInstance().getTvAppDao().insert(this.item);
        // Each check skips a list that is still null, so only lists that exist get a reload.
        if (this.repository.homeItems != null) {
            new ItemRepository.FetchHomeAppsTask(new ForwardToHomeItems(this.repository)).execute();
        }
        if (this.repository.recentItems != null) {
            new ItemRepository.FetchRecentTask(new ForwardToRecentItems(this.repository)).execute();
        }
        if (this.repository.favoriteItems != null) {
            new ItemRepository.FetchFavoritesTask(new ForwardToFavoriteItems(this.repository)).execute();
        }
        if (this.repository.frequentItems != null) {
            new ItemRepository.FetchFrequentTask(new ForwardToFrequentItems(this.repository)).execute();
        }
        if (this.repository.allItems != null) {
            new ItemRepository.FetchAllTask(new ForwardToAllItems(this.repository)).execute();
        }
    }
}
