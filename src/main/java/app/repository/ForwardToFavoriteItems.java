/*
 * ResultListener that writes a loaded list into the repository's favoriteItems;
 * SaveFavoriteOrderTask passes it to FetchFavoritesTask after storing a new favourite order.
 */
package app.repository;

import java.util.List;
import model.AppItem;
import callback.ResultListener;

public final class ForwardToFavoriteItems
implements ResultListener {
    public final ItemRepository repository;

    public ForwardToFavoriteItems(ItemRepository itemRepository) {
        this.repository = itemRepository;
    }

    /**
     * Reads favoriteItems when the result arrives, not when queued, so it must still be non-null.
     */
    @Override
    public final void onResult(List<AppItem> list) {
        this.repository.favoriteItems.setValue(list);
    }
}
