/*
 * Carries the AppListFragment into the adapter's actionListener set by populateApps. It declares
 * no methods of its own.
 */
package app.home;

import listeners.AppItemListener;

public final class AppSelectionBridge implements AppItemListener {
    public final AppListFragment fragment;

    public AppSelectionBridge(AppListFragment fragment) {
        this.fragment = fragment;
    }
}
