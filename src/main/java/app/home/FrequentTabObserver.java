/*
 * Reacts to each change of the FREQUENT list by asking its AppPagerFragment to add tab type 1.
 */
package app.home;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Passes whether the FREQUENT tab's list is non-empty to addTab. The tab is added even when the
 * list is empty.
 */
public final class FrequentTabObserver implements Observer {
    public final AppPagerFragment fragment;

    public FrequentTabObserver(AppPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        // The value must be a non-null List, or this line throws.
        boolean hasApps = ((List) data).size() > 0;
        AppPagerFragment.addTab(fragment, 1, hasApps);
    }
}
