package viewmodel;

import androidx.lifecycle.ViewModel;

import app.repository.ItemRepository;

public final class HomeViewModel extends ViewModel {
    public final ItemRepository repository = ItemRepository.INSTANCE;
}
