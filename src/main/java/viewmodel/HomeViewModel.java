/*
 * Exposes the same repository singleton that AppsViewModel uses, so both screens share loaded
 * lists.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;

import app.repository.ItemRepository;

/**
 * HomeFragment's view model: the shared item repository that fills the dock rows.
 */
public final class HomeViewModel extends ViewModel {
    public final ItemRepository repository = ItemRepository.INSTANCE;
}
