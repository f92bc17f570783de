/*
 * ResultListener that writes a loaded list into the repository's homeItems; SaveFavoriteOrderTask
 * passes it to FetchHomeAppsTask so the home list follows a favourite reorder.
 */
package app.repository;

import java.util.List;
import model.AppItem;
import callback.ResultListener;

public final class ForwardToHomeItems
implements ResultListener {
    public final ItemRepository repository;

    public ForwardToHomeItems(ItemRepository itemRepository) {
        this.repository = itemRepository;
    }

    /**
     * Reads homeItems when the result arrives, not when queued, so it must still be non-null.
     */
    @Override
    public final void onResult(List<AppItem> list) {
        this.repository.homeItems.setValue(list);
    }
}
