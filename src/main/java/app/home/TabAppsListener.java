/*
 * Implements the marker interface AppListFragment.AppsListener and holds its AppPagerFragment. It
 * adds no behaviour.
 */
package app.home;

public final class TabAppsListener implements AppListFragment.AppsListener {
    public final AppPagerFragment fragment;

    public TabAppsListener(AppPagerFragment fragment) {
        this.fragment = fragment;
    }
}
