package app.repository;

import id.prinovia.launcher.database.AppDatabase;
import model.AppItem;

/**
 * Deletes the item stored under the given key, then refreshes every list the repository has
 * already created.
 */
public final class RemoveItemTask implements Runnable {
    public final String key;
    public final ItemRepository repository;

    public RemoveItemTask(ItemRepository itemRepository, String string2) {
        this.repository = itemRepository;
        this.key = string2;
    }

    @Override
    public final void run() {
        AppItem appItem = AppDatabase.getInstance().itemDao().findByPackageName(this.key);
        // An unknown key changes nothing in the database and starts no refresh at all.
        if (appItem != null) {
            AppDatabase.getInstance().itemDao().delete(appItem);
            // Each fetch reports back on the main thread through its listener, once its background
            // query finishes.
            if (this.repository.recentItems != null) {
                new ItemRepository.FetchTaskC(new ForwardToListB(this.repository)).execute(new Void[0]);
            }
            if (this.repository.pinnedItems != null) {
                new ItemRepository.FetchTaskD(new ForwardToListC(this.repository)).execute(new Void[0]);
            }
            if (this.repository.favoriteItems != null) {
                new ItemRepository.FetchTaskA(new ForwardToListD(this.repository)).execute(new Void[0]);
            }
            if (this.repository.allItems != null) {
                new ItemRepository.FetchTaskE(new ForwardToListE(this.repository)).execute(new Void[0]);
            }
            if (this.repository.hiddenItems != null) {
                new ItemRepository.FetchTaskB(new ForwardToListA(this.repository)).execute(new Void[0]);
            }
        }
    }
}
