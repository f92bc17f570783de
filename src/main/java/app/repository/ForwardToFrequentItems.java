/*
 * ResultListener that writes a loaded list into the repository's frequentItems, replacing that
 * list's previous value; it keeps no state beyond the repository reference.
 */
package app.repository;

import java.util.List;
import model.AppItem;
import callback.ResultListener;

public final class ForwardToFrequentItems
implements ResultListener {
    public final ItemRepository repository;

    public ForwardToFrequentItems(ItemRepository itemRepository) {
        this.repository = itemRepository;
    }

    /**
     * Reads frequentItems when the result arrives, not when queued, so it must still be non-null.
     */
    @Override
    public final void onResult(List<AppItem> list) {
        this.repository.frequentItems.setValue(list);
    }
}
