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
        // recent and frequent lists are refreshed; the others stay as they are.
        AppDatabase.getInstance().getTvAppDao().updateLastOpened(this.item.packageName, System.currentTimeMillis());
        if (this.repository.recentItems != null) {
            new ItemRepository.FetchRecentTask(new ForwardToRecentItems(this.repository)).execute();
        }
        if (this.repository.frequentItems != null) {
            new ItemRepository.FetchFrequentTask(new ForwardToFrequentItems(this.repository)).execute();
        }
    }
}
