package app.repository;

import id.prinovia.launcher.database.AppDatabase;
import model.AppItem;

/**
 * Deletes the item stored under the given package name, then refreshes every list the repository
 * has already created.
 */
public final class RemoveItemTask implements Runnable {
    public final String packageName;
    public final ItemRepository repository;

    public RemoveItemTask(ItemRepository itemRepository, String packageName) {
        this.repository = itemRepository;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        AppItem appItem = AppDatabase.getInstance().getTvAppDao().findByPackageName(this.packageName);
        // An unknown package changes nothing in the database and starts no refresh at all.
        if (appItem != null) {
            AppDatabase.getInstance().getTvAppDao().delete(appItem);
            // Each fetch reports back on the main thread through its listener, once its background
            // query finishes.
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
}
