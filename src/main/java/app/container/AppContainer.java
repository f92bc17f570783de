/*
 * A ViewModel whose single field holds ItemRepository.INSTANCE, so every container instance
 * exposes the same repository object.
 */
package app.container;

import androidx.lifecycle.ViewModel;

import app.repository.ItemRepository;

/**
 * Hands the shared item repository to the package receivers.
 */
public class AppContainer extends ViewModel {
    public final ItemRepository itemRepository = ItemRepository.INSTANCE;
}
