/*
 * Background job behind a confirmed FAVORITE-tab move: it writes the reordered items, then
 * refetches the favourites and the home apps through their fetch tasks.
 */
package app.repository;

import id.prinovia.launcher.database.AppDatabase;
import java.util.List;
import model.AppItem;

/**
 * Stores the given items, replacing their rows. Afterwards only the favorite and home lists are
 * refreshed; the recent, frequent and all-apps lists stay as they are.
 */
public final class SaveFavoriteOrderTask implements Runnable {
    public final List<AppItem> items;
    public final ItemRepository repository;

    public SaveFavoriteOrderTask(ItemRepository itemRepository, List<AppItem> list) {
        this.repository = itemRepository;
        this.items = list;
    }

    @Override
    public final void run() {
        // The write finishes before either fetch is started, so both refreshed lists read the new
        // order.
        AppDatabase.getInstance().getTvAppDao().insertOrReplaceAll(this.items);
        // Each refresh is skipped when its list field is null, so a list that was never created is
        // not filled.
        if (this.repository.favoriteItems != null) {
            new ItemRepository.FetchFavoritesTask(new ForwardToFavoriteItems(this.repository)).execute();
        }
        if (this.repository.homeItems != null) {
            new ItemRepository.FetchHomeAppsTask(new ForwardToHomeItems(this.repository)).execute();
        }
    }
}
