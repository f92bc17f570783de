/*
 * Keeps the app list fragment and the pager's FAVORITE tab in step with the favourites list: the
 * tab is added or removed by the list's size, and a non-empty list also repopulates the fragment.
 */
package app.home;

import androidx.lifecycle.Observer;

import java.util.List;

public final class FavoriteListObserver implements Observer {

    private final AppListFragment appListFragment;

    public FavoriteListObserver(AppListFragment fragment) {
        appListFragment = fragment;
    }

    @Override
    public void onChanged(Object object) {
        List list = (List) object;
        // With no itemListener set, the tab is left alone and only the list itself is updated.
        AppListFragment.ItemListener itemListener = appListFragment.itemListener;
        // A non-empty list adds the FAVORITE tab and an empty one removes it; itemListener must be
        // a TabItemListener or the cast throws.
        if (itemListener != null) {
            int size = list.size();
            AppPagerFragment pagerFragment = ((TabItemListener) itemListener).fragment;
            if (size > 0) {
                AppPagerFragment.addTab(pagerFragment, 2, true);
            } else {
                AppPagerFragment.removeTab(pagerFragment);
            }
        }
        // An empty list leaves the shown items untouched.
        if (list.size() > 0) AppListFragment.populateApps(appListFragment, list);
    }
}
