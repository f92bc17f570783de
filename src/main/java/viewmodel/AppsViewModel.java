/*
 * Hands out the three all-apps lists, each a LiveData held on the shared repository rather than on
 * this view model. The first getter call for a list creates an empty MutableLiveData and starts
 * that list's fetch task, whose forwarder hands the result to the repository; later calls return
 * the same object.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.repository.ForwardToAllItems;
import app.repository.ForwardToFavoriteItems;
import app.repository.ForwardToFrequentItems;
import app.repository.ItemRepository;
import model.AppItem;

/**
 * The all-apps lists by tab: FREQUENT (most recently opened first), FAVORITE and ALL (by stored
 * position). Each is created and loaded on first use; the repository's tasks refresh it after that.
 */
public final class AppsViewModel extends ViewModel {
    /**
     * The same static instance HomeViewModel uses, so a list loaded through one screen is already
     * there for the next.
     */
    public final ItemRepository repository = ItemRepository.INSTANCE;

    public LiveData<List<AppItem>> getFrequentApps() {
        // Null marks a list never requested; until the task delivers, observers see no value and
        // getValue() returns null.
        if (repository.frequentItems == null) {
            repository.frequentItems = new MutableLiveData<>();
            new ItemRepository.FetchFrequentTask(new ForwardToFrequentItems(repository)).execute();
        }
        return repository.frequentItems;
    }

    public LiveData<List<AppItem>> getFavoriteApps() {
        if (repository.favoriteItems == null) {
            repository.favoriteItems = new MutableLiveData<>();
            new ItemRepository.FetchFavoritesTask(new ForwardToFavoriteItems(repository)).execute();
        }
        return repository.favoriteItems;
    }

    public LiveData<List<AppItem>> getAllApps() {
        if (repository.allItems == null) {
            repository.allItems = new MutableLiveData<>();
            new ItemRepository.FetchAllTask(new ForwardToAllItems(repository)).execute();
        }
        return repository.allItems;
    }
}
