/*
 * Observes a HomeFragment's recent-apps list and mirrors it into recentAppsList. It also serves as
 * the DockAppListener that FavoriteDockObserver hands to the favourite dock's adapter, so that
 * dock can reach the same HomeFragment through owner.
 */
package app.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.launcher.ui.DockAdapter;
import listeners.DockAppListener;

import java.util.List;

/**
 * Rebuilds the recent-apps row from each new list. An empty list hides the row and its divider
 * instead.
 */
public final class RecentDockObserver implements DockAppListener, Observer {
    public final HomeFragment owner;

    public RecentDockObserver(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        List list = (List) value;

        // The divider and the row are hidden together, so the divider never shows beside an empty
        // row; recentAdapter keeps its old value but is not seen.
        if (list.size() == 0) {
            owner.dockDivider.setVisibility(View.GONE);
            owner.recentAppsList.setVisibility(View.GONE);
        } else {
            owner.dockDivider.setVisibility(View.VISIBLE);
            owner.recentAppsList.setVisibility(View.VISIBLE);

            // activity is null when the fragment has no host, and DockAdapter then receives null.
            FragmentActivity activity = owner.getActivity();

            // A new adapter is created on every non-empty update, so both listeners are reattached
            // each time.
            owner.recentAdapter = new DockAdapter(activity, list, new RecentDockDiffCallback());
            owner.recentAdapter.dockFocusListener = owner.itemListener;
            // A new HomeEventListener is created on every update, whereas the focus listener is
            // the fragment's shared one.
            owner.recentAdapter.dockActionListener = new HomeEventListener(owner);

            // horizontal orientation
            owner.recentAppsList.setLayoutManager(new LinearLayoutManager(owner.requireContext(), LinearLayoutManager.HORIZONTAL, false));
            // Setting the adapter replaces whichever adapter the list held before.
            owner.recentAppsList.setAdapter(owner.recentAdapter);
        }
    }

}
