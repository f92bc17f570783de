package app.repository;

import id.prinovia.launcher.database.AppDatabase;
import java.util.List;
import model.AppItem;

/**
 * Writes the given items through saveItems. Only the hidden list is refreshed afterwards.
 */
public final class DeleteItemsTask implements Runnable {
    public final List<AppItem> items;
    public final ItemRepository repository;

    public DeleteItemsTask(ItemRepository itemRepository, List<AppItem> list) {
        this.repository = itemRepository;
        this.items = list;
    }

    @Override
    public final void run() {
        AppDatabase.getInstance().itemDao().insertOrReplaceAll(this.items);
        if (this.repository.hiddenItems != null) {
            new ItemRepository.FetchTaskB(new ForwardToListA(this.repository)).execute(new Void[0]);
        }
    }
}
