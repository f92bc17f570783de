package app.repository;

import id.prinovia.launcher.database.AppDatabase;
import model.AppItem;

/**
 * Sets the item's favorite flag by package name, then refreshes the favorite, frequent, all-apps
 * and home lists, less the one the tab it was set from shows.
 */
public final class UpdateFlagTask implements Runnable {
    public final int tabType;
    public final ItemRepository repository;
    public final boolean flag;
    public final AppItem item;

    public UpdateFlagTask(ItemRepository itemRepository, AppItem appItem, boolean flag, int tabType) {
        this.repository = itemRepository;
        this.item = appItem;
        this.flag = flag;
        // Any tab type other than 1 or 3 refreshes every list that exists.
        this.tabType = tabType;
    }

    @Override
    public final void run() {
        AppDatabase.getInstance().getTvAppDao().updateFavorite(this.item.packageName, this.flag);
        if (this.repository.favoriteItems != null) {
            new ItemRepository.FetchFavoritesTask(new ForwardToFavoriteItems(this.repository)).execute();
        }
        // Tab type 1 (FREQUENT) skips the frequent list refresh, 3 (ALL) the all-apps list refresh.
        if (this.tabType != 1 && this.repository.frequentItems != null) {
            new ItemRepository.FetchFrequentTask(new ForwardToFrequentItems(this.repository)).execute();
        }
        if (this.repository.allItems != null && this.tabType != 3) {
            new ItemRepository.FetchAllTask(new ForwardToAllItems(this.repository)).execute();
        }
        if (this.repository.homeItems != null) {
            new ItemRepository.FetchHomeAppsTask(new ForwardToHomeItems(this.repository)).execute();
        }
    }
}
