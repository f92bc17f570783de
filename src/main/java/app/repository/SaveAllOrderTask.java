/*
 * Background job behind a confirmed ALL-tab move: it writes the reordered items, then refetches
 * all apps into allItems.
 */
package app.repository;

import id.prinovia.launcher.database.AppDatabase;
import java.util.List;
import model.AppItem;

/**
 * Stores the given items, replacing their rows. Only the list of all apps is refreshed
 * afterwards.
 */
public final class SaveAllOrderTask implements Runnable {
    public final List<AppItem> items;
    public final ItemRepository repository;

    public SaveAllOrderTask(ItemRepository itemRepository, List<AppItem> list) {
        this.repository = itemRepository;
        this.items = list;
    }

    @Override
    public final void run() {
        // getInstance() without a context returns null until the database is opened, so this task
        // depends on the database having been opened at start.
        AppDatabase.getInstance().getTvAppDao().insertOrReplaceAll(this.items);
        if (this.repository.allItems != null) {
            new ItemRepository.FetchAllTask(new ForwardToAllItems(this.repository)).execute();
        }
    }
}
