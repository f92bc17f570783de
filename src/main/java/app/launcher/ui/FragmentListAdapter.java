/*
 * Backs a ViewPager2 with a fixed list of fragment instances, taking the page count and each page
 * straight from that list.
 */
package app.launcher.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class FragmentListAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fragmentActivity, androidx.lifecycle.Lifecycle lifecycle, List<Fragment> fragments) {
        // FragmentStateAdapter uses the manager and lifecycle to host the pages and save their
        // state.
        super(fragmentActivity, lifecycle);
        this.fragments = fragments;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /** The page at a position is the fragment the list holds there. */
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }
}
