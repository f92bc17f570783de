/*
 * Runs 75 ms after populateApps sets a new adapter. It focuses the saved grid position, or
 * position 0 when the tab type is 1, then resets pendingFocusIndex to -1.
 */
package app.home;

public final class RestoreFocusRunnable implements Runnable {
    public final AppListFragment fragment;

    public RestoreFocusRunnable(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int position = fragment.tabType == 1 ? 0 : fragment.pendingFocusIndex;
        if (fragment.appsRecycler != null) {
            fragment.focusItem(position);
        }
        fragment.pendingFocusIndex = -1;
    }
}
