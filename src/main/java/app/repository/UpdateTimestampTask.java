package app.repository;

import id.prinovia.launcher.database.AppDatabase;
import model.AppItem;

public final class UpdateTimestampTask implements Runnable {
    public final ItemRepository repository;
    public final AppItem item;

    public UpdateTimestampTask(ItemRepository itemRepository, AppItem appItem) {
        this.repository = itemRepository;
        this.item = appItem;
    }

    @Override
    public final void run() {
        // Stamps the item with the current wall-clock time in milliseconds. Afterwards only the
        // pinned and full lists are refreshed; the others stay as they are.
        AppDatabase.getInstance().itemDao().updateLastOpened(this.item.packageName, System.currentTimeMillis());
        if (this.repository.pinnedItems != null) {
            new ItemRepository.FetchTaskD(new ForwardToListC(this.repository)).execute(new Void[0]);
        }
        if (this.repository.allItems != null) {
            new ItemRepository.FetchTaskE(new ForwardToListE(this.repository)).execute(new Void[0]);
        }
    }
}
