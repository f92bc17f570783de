package app.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentHostCallback;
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
    public void onChanged(Object obj) {
        List list = (List) obj;
        HomeFragment _this = owner;

        FragmentActivity activity;
        if (list.size() == 0) {
            _this.dockDivider.setVisibility(View.GONE);
            _this.recentAppsList.setVisibility(View.GONE);
        } else {
            _this.dockDivider.setVisibility(View.VISIBLE);
            _this.recentAppsList.setVisibility(View.VISIBLE);

            // activity stays null when the fragment has no host, and DockAdapter then receives
            // null.
            activity = null;
            FragmentActivity _childFragmentManager = _this.getActivity();
            if (_childFragmentManager != null) {
                activity = _childFragmentManager;
            }

            RecentDockDiffCallback emptyLambda = new RecentDockDiffCallback();

            // A new adapter is created on every non-empty update, so both listeners are reattached
            // each time.
            _this.recentAdapter = new DockAdapter(activity, list, emptyLambda);
            _this.recentAdapter.dockFocusListener = _this.itemListener;
            _this.recentAdapter.dockActionListener = new HomeEventListener(_this);

            // horizontal orientation
            _this.recentAppsList.setLayoutManager(new LinearLayoutManager(_this.requireContext(), LinearLayoutManager.HORIZONTAL, false));
            _this.recentAppsList.setAdapter(_this.recentAdapter);
        }
    }

}
