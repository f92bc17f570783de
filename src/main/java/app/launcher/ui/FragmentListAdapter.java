package app.launcher.ui;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.n_2;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages a list of fragments. The list is kept as passed, so the page count follows its size.
 */
public final class FragmentListAdapter extends FragmentStateAdapter {
    public final List<n_2> fragments;

    public FragmentListAdapter(a0_2 fragmentActivity, androidx.lifecycle.n_2 lifecycle, List<n_2> fragments) {
        super(fragmentActivity, lifecycle);
        this.fragments = fragments;
    }

    @Override
    public int c() {
        return fragments.size();
    }
}
