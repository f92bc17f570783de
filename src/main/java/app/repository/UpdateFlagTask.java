package app.repository;

import id.prinovia.launcher.database.AppDatabase;
import model.AppItem;

/**
 * Sets the item's flag by key, then refreshes the favorite, full, hidden and recent lists unless
 * mode rules one out.
 */
public final class UpdateFlagTask implements Runnable {
    public final int mode;
    public final ItemRepository repository;
    public final boolean flag;
    public final AppItem item;

    public UpdateFlagTask(ItemRepository itemRepository, AppItem appItem, boolean bl, int n) {
        this.repository = itemRepository;
        this.item = appItem;
        this.flag = bl;
        // Any mode other than 1 or 3 refreshes every list that exists.
        this.mode = n;
    }

    @Override
    public final void run() {
        AppDatabase.getInstance().itemDao().updateFavorite(this.item.packageName, this.flag);
        if (this.repository.favoriteItems != null) {
            new ItemRepository.FetchTaskA(new ForwardToListD(this.repository)).execute(new Void[0]);
        }
        // Mode 1 skips the full list refresh, mode 3 skips the hidden list refresh.
        if (this.mode != 1 && this.repository.allItems != null) {
            new ItemRepository.FetchTaskE(new ForwardToListE(this.repository)).execute(new Void[0]);
        }
        if (this.repository.hiddenItems != null && this.mode != 3) {
            new ItemRepository.FetchTaskB(new ForwardToListA(this.repository)).execute(new Void[0]);
        }
        if (this.repository.recentItems != null) {
            new ItemRepository.FetchTaskC(new ForwardToListB(this.repository)).execute(new Void[0]);
        }
    }
}
