/*
 * Hands each list emitted by an observed LiveData, cast to List, to AppListFragment.populateApps
 * along with the fragment given at construction.
 */
package app.home;

import androidx.lifecycle.Observer;

import java.util.List;

public final class AppListObserver implements Observer {

    private final AppListFragment appListFragment;

    public AppListObserver(AppListFragment fragment) {
        appListFragment = fragment;
    }

    @Override
    public void onChanged(Object object) {
        List list = (List) object;
        AppListFragment.populateApps(appListFragment, list);
    }
}
