package app.repository;

import id.prinovia.launcher.database.AppDatabase;
import java.util.List;
import model.AppItem;

/**
 * Writes the given items through saveItems. Afterwards only the favorite and recent lists are
 * refreshed; pinned, full and hidden stay as they are.
 */
public final class ReplaceItemsTask implements Runnable {
    public final List<AppItem> items;
    public final ItemRepository repository;

    public ReplaceItemsTask(ItemRepository itemRepository, List<AppItem> list) {
        this.repository = itemRepository;
        this.items = list;
    }

    @Override
    public final void run() {
        AppDatabase.getInstance().itemDao().insertOrReplaceAll(this.items);
        if (this.repository.favoriteItems != null) {
            new ItemRepository.FetchTaskA(new ForwardToListD(this.repository)).execute(new Void[0]);
        }
        if (this.repository.recentItems != null) {
            new ItemRepository.FetchTaskC(new ForwardToListB(this.repository)).execute(new Void[0]);
        }
    }
}
