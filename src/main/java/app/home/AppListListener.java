/*
 * Bridges AppListFragment and the repository both ways: each observed app list goes to
 * populateApps, and a confirmed move in tab 3 or 2 becomes a save task on AsyncTask's background
 * executor, whose refetch then updates the repository's lists. pendingFocusIndex is left on the
 * fragment, for use once the refreshed list arrives.
 */
package app.home;

import android.os.AsyncTask;

import androidx.lifecycle.Observer;

import listeners.ItemActionCallback;
import app.repository.ItemRepository;
import app.repository.SaveAllOrderTask;
import app.repository.SaveFavoriteOrderTask;

import java.util.List;

/**
 * Repopulates the app list on changes and stores the order a confirmed move leaves.
 */
public final class AppListListener implements Observer, ItemActionCallback {

    public final AppListFragment appListFragment;

    public AppListListener(AppListFragment fragment) {
        appListFragment = fragment;
    }

    @Override
    public void onChanged(Object object) {
        List apps = (List) object;
        AppListFragment.populateApps(appListFragment, apps);
    }

    @Override
    public void onMoveConfirmed(int tabType, List items, int focusIndex) {
        // The repository is taken from the fragment's viewModel when the move is confirmed, so
        // viewModel must be set by then.
        ItemRepository repository = appListFragment.viewModel.repository;
        // Tab type 3 (ALL) stores the order of all apps and 2 (FAVORITE) the favourites' order,
        // both on a background thread; every type records focusIndex.
        if (tabType == 3) {
            AsyncTask.execute(new SaveAllOrderTask(repository, items));
        }
        if (tabType == 2) {
            AsyncTask.execute(new SaveFavoriteOrderTask(repository, items));
        }
        // Stored for every tab type, including the ones that run nothing.
        appListFragment.pendingFocusIndex = focusIndex;
    }
}
