/*
 * Key listener for one tab of AppPagerFragment. It acts only on key-down events. D-pad down moves
 * focus into that tab's AppListFragment at the position saved in tabPositions, records the tab as
 * selected and consumes the key. Left on the first tab and right on the last tab are consumed,
 * which keeps focus inside the tab row. Other keys pass through.
 */
package app.home;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TabKeyListener implements View.OnKeyListener {
    public final AppPagerFragment fragment;
    public final int tabIndex;

    public TabKeyListener(AppPagerFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // The cast requires the entry at tabIndex in fragments to be an AppListFragment.
            AppListFragment targetFragment = (AppListFragment) fragment.fragments.get(tabIndex);
            int targetPos;
            try {
                targetPos = fragment.tabPositions.get(tabIndex);
            } catch (Exception e) {
                e.printStackTrace();
                // If the lookup fails for any reason, such as a missing entry, NO_POSITION makes
                // focusItem focus the RecyclerView itself.
                targetPos = RecyclerView.NO_POSITION;
            }
            targetFragment.focusItem(targetPos);
            fragment.selectedTab = tabIndex;
            return true;
        }
        if (tabIndex == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) return true;
        return tabIndex == fragment.tabLayout.getTabCount() - 1 && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }
}
