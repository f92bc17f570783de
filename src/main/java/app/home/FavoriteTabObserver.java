/*
 * Observes the favourites list for one AppPagerFragment and switches its FAVORITE tab on or off by
 * the list's size.
 */
package app.home;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * The FAVORITE tab (type 2) exists only while its list has items. A non-empty list adds it and an
 * empty list calls removeTab.
 */
public final class FavoriteTabObserver implements Observer {
    public final AppPagerFragment fragment;

    public FavoriteTabObserver(AppPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        // A null value throws here; the value must be a List.
        int size = ((List) data).size();
        if (size > 0) {
            AppPagerFragment.addTab(fragment, 2, true);
        } else {
            AppPagerFragment.removeTab(fragment);
        }
    }
}
