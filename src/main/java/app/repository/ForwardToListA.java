package app.repository;

import java.util.List;
import model.AppItem;
import callback.ResultListener;

public final class ForwardToListA
implements ResultListener {
    public final ItemRepository repository;

    public ForwardToListA(ItemRepository itemRepository) {
        this.repository = itemRepository;
    }

    /**
     * Reads hiddenItems when the result arrives, not when queued, so it must still be non-null.
     */
    @Override
    public final void onResult(List<AppItem> list) {
        this.repository.hiddenItems.setValue(list);
    }
}
