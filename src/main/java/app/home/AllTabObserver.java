/*
 * Reacts to each change of the ALL list by asking its AppPagerFragment to add tab type 3.
 */
package app.home;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Passes whether the ALL tab's list is non-empty to addTab. The tab is added even when the list
 * is empty.
 */
public final class AllTabObserver implements Observer {
    public final AppPagerFragment fragment;

    public AllTabObserver(AppPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        // The value must be a non-null List; otherwise this line throws.
        boolean hasApps = ((List) data).size() > 0;
        AppPagerFragment.addTab(fragment, 3, hasApps);
    }
}
