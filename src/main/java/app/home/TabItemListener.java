/*
 * Implements the marker interface AppListFragment.ItemListener and holds its AppPagerFragment. It
 * adds no behaviour.
 */
package app.home;

public final class TabItemListener implements AppListFragment.ItemListener {
    public final AppPagerFragment fragment;

    public TabItemListener(AppPagerFragment fragment) {
        this.fragment = fragment;
    }
}
