package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.repository.ForwardToListA;
import app.repository.ForwardToListD;
import app.repository.ForwardToListE;
import app.repository.ItemRepository;
import model.AppItem;

/**
 * The all-apps lists by tab: FREQUENT (first, grid), FAVORITE (second, dock), ALL (third). Each is
 * created and loaded on first use; the repository's tasks refresh it after that.
 */
public final class AppsViewModel extends ViewModel {
    public final ItemRepository repository = ItemRepository.INSTANCE;

    public LiveData<List<AppItem>> getFirstTabState() {
        if (repository.allItems == null) {
            repository.allItems = new MutableLiveData<>();
            new ItemRepository.FetchTaskE(new ForwardToListE(repository)).execute();
        }
        return repository.allItems;
    }

    public LiveData<List<AppItem>> getSecondTabState() {
        if (repository.favoriteItems == null) {
            repository.favoriteItems = new MutableLiveData<>();
            new ItemRepository.FetchTaskA(new ForwardToListD(repository)).execute();
        }
        return repository.favoriteItems;
    }

    public LiveData<List<AppItem>> getThirdTabState() {
        if (repository.hiddenItems == null) {
            repository.hiddenItems = new MutableLiveData<>();
            new ItemRepository.FetchTaskB(new ForwardToListA(repository)).execute();
        }
        return repository.hiddenItems;
    }

    public LiveData<List<AppItem>> getGridApps() {
        return getFirstTabState();
    }

    public LiveData<List<AppItem>> getDockApps() {
        return getSecondTabState();
    }

    public LiveData<List<AppItem>> getAllApps() {
        return getThirdTabState();
    }
}
