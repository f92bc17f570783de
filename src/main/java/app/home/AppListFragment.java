/*
 * Shows one tab's apps in a four-column grid fed by an AppsViewModel. onViewCreated reads the tab
 * type from the "TYPE" argument and observes one of three app lists (frequent, favorite or all),
 * chosen by TabTypeHelper.ordinal, passing this fragment to each observer. populateApps builds a
 * new adapter for each list it gets, keeping the old adapter's selected position in
 * pendingFocusIndex so RestoreFocusRunnable can focus it again once the grid is laid out.
 * focusItem is also called by TabKeyListener to move focus from a tab into the grid.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.launcher.ServiceRegistrar;
import app.launcher.ui.AppAdapter;
import id.prinovia.launcher.R;
import util.TabTypeHelper;
import viewmodel.AppsViewModel;

public class AppListFragment extends Fragment {

    public RecyclerView appsRecycler;
    public int tabType;

    public AppsViewModel viewModel;
    public AppsListener appsListener;
    public ItemListener itemListener;

    public AppAdapter appsAdapter;
    /**
     * -1 means there is no focus to restore. populateApps sets it from the old adapter's
     * selection, and RestoreFocusRunnable sets it back to -1.
     */
    public int pendingFocusIndex = -1;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_application, container, false);
        appsRecycler = view.findViewById(R.id.rv_applications);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if the fragment has no arguments. The tab
        // type read here is copied into every adapter that populateApps builds.
        tabType = ServiceRegistrar.pagerTypeFromName(requireArguments().getString("TYPE"));
        // The provider is scoped to this fragment, so each tab fragment gets its own
        // AppsViewModel.
        viewModel = new ViewModelProvider(this).get(AppsViewModel.class);
        // Observers use the activity as lifecycle owner, so they follow the activity's lifecycle,
        // not the fragment view's. An ordinal outside 0 to 2 registers no observer, and the grid
        // stays empty.
        switch (TabTypeHelper.ordinal(tabType)) {
            case 0:
                viewModel.getFrequentApps().observe(requireActivity(), new AppListListener(this));
                break;
            case 1:
                viewModel.getFavoriteApps().observe(requireActivity(), new FavoriteListObserver(this));
                break;
            case 2:
                viewModel.getAllApps().observe(requireActivity(), new AppListObserver(this));
                break;
        }
    }

    /**
     * Each call replaces the adapter instead of updating it. For example, if the old adapter had
     * item 5 selected, 5 is saved first so focus can return there after the swap.
     */
    public static void populateApps(AppListFragment fragment, final List apps) {
        if (fragment.appsAdapter != null && fragment.appsAdapter.selectedPosition != -1) {
            fragment.pendingFocusIndex = fragment.appsAdapter.selectedPosition;
        }
        final Context context = fragment.getContext();
        fragment.appsAdapter = new AppAdapter(context, apps, new AppGridDiffCallback());
        fragment.appsAdapter.tabType = fragment.tabType;
        fragment.appsAdapter.actionListener = new AppSelectionBridge(fragment);
        // Tab type 1 (FREQUENT) gets no move callback, as it offers no Move.
        if (fragment.tabType != 1) {
            fragment.appsAdapter.itemActionCallback = new AppListListener(fragment);
        }
        // The item animator is set to null, so swapping in the new adapter does not animate.
        fragment.appsRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        fragment.appsRecycler.setItemAnimator(null);
        fragment.appsRecycler.setNestedScrollingEnabled(false);
        fragment.appsRecycler.setAdapter(fragment.appsAdapter);
        if (fragment.pendingFocusIndex != -1) {
            // The 75 ms delay lets the RecyclerView attach its children before focusItem looks
            // them up with getChildAt.
            fragment.appsRecycler.postDelayed(new RestoreFocusRunnable(fragment), 75L);
        }
    }

    /**
     * Marker interface with no methods. TabAppsListener implements it.
     */
    public interface AppsListener {
    }

    /**
     * Marker interface with no methods. TabItemListener implements it.
     */
    public interface ItemListener {
    }

    // Focuses the child at the position, else the nearest earlier one, else the first child.
    public final void focusItem(int position) {
        View childView;
        // NO_POSITION (-1) gives focus to the RecyclerView itself instead of a child.
        if (position != RecyclerView.NO_POSITION) {
            if (appsRecycler.getChildAt(position) != null) {
                childView = appsRecycler.getChildAt(position);
            } else {
                View backupView = null;
                // Example: for position 10 with 8 attached children, indices 10, 9 and 8 are null,
                // so child 7 is used.
                for (int i = position; i >= 0; i--) {
                    if (appsRecycler.getChildAt(i) != null) {
                        backupView = appsRecycler.getChildAt(i);
                        break;
                    }
                }
                if (backupView == null) {
                    backupView = appsRecycler.getChildAt(0);
                }
                if (backupView == null) {
                    // The grid has no attached children, so nothing gets focus.
                    return;
                } else {
                    childView = backupView;
                }
            }
        } else {
            childView = appsRecycler;
        }
        childView.requestFocus();
    }

}
