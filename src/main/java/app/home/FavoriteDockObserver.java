/*
 * Rebuilds the home screen's favourite dock whenever the observed list changes. Each update wires
 * the new DockAdapter to the fragment's focus listener, its click listener and a
 * RecentDockObserver, then installs it with a horizontal LinearLayoutManager on favoriteAppsList.
 */
package app.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import app.launcher.ui.DockAdapter;

import java.util.List;

public final class FavoriteDockObserver implements Observer {

    private final HomeFragment homeFragment;

    public FavoriteDockObserver(HomeFragment fragment) {
        homeFragment = fragment;
    }

    /**
     * Each change builds a new adapter and layout manager, replacing the previous ones; the home
     * dock's apps, favorites first, go into favoriteAppsList.
     */
    @Override
    public void onChanged(Object object) {
        List list = (List) object;

        // requireContext throws IllegalStateException when the fragment is not attached, so
        // updates must arrive while it is.
        this.homeFragment.favoriteAdapter = new DockAdapter(this.homeFragment.requireContext(), list,
                new FavoriteDockDiffCallback());
        this.homeFragment.favoriteAdapter.dockFocusListener = this.homeFragment.itemListener;
        this.homeFragment.favoriteAdapter.dockActionListener = this.homeFragment.itemClickListener;
        // A fresh RecentDockObserver is made on every update; it holds only the fragment, so
        // nothing else carries over between adapters.
        this.homeFragment.favoriteAdapter.dockAppListener = new RecentDockObserver(this.homeFragment);
        this.homeFragment.favoriteAppsList.setLayoutManager(
                new LinearLayoutManager(this.homeFragment.getContext(),
                        RecyclerView.HORIZONTAL, false));
        this.homeFragment.favoriteAppsList.setAdapter(this.homeFragment.favoriteAdapter);
        // Item changes are taken not to resize the list view itself.
        this.homeFragment.favoriteAppsList.setHasFixedSize(true);
    }
}
