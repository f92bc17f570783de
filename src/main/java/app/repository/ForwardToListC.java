package app.repository;

import java.util.List;
import model.AppItem;
import callback.ResultListener;

public final class ForwardToListC
implements ResultListener {
    public final ItemRepository repository;

    public ForwardToListC(ItemRepository itemRepository) {
        this.repository = itemRepository;
    }

    /**
     * Reads pinnedItems when the result arrives, not when queued, so it must still be non-null.
     */
    @Override
    public final void onResult(List<AppItem> list) {
        this.repository.pinnedItems.setValue(list);
    }
}
