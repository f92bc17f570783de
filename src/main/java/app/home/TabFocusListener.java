/*
 * Focus listener for one tab view of AppPagerFragment. When the view gains focus it gets the
 * nav_focused background, raised elevation and a 1.1 scale, and the tab and ViewPager page at
 * tabIndex are both selected, so moving focus across tabs switches pages. When it loses focus, the
 * styling is undone.
 */
package app.home;

import android.content.Context;
import android.view.View;

import id.prinovia.launcher.R;
import androidx.core.content.ContextCompat;

public final class TabFocusListener implements View.OnFocusChangeListener {
    public final AppPagerFragment fragment;
    public final int tabIndex;

    public TabFocusListener(AppPagerFragment fragment, int tabIndex) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            Context context = fragment.requireContext();
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.nav_focused));
            view.setElevation(16.0f);
            view.animate().scaleX(1.1f).scaleY(1.1f).start();
            // getTabAt returns null for an index outside the tab range, so tabIndex must be below
            // the tab count.
            fragment.tabLayout.getTabAt(tabIndex).select();
            fragment.viewPager.setCurrentItem(tabIndex);
        } else {
            view.setBackground(null);
            view.setElevation(0f);
            view.animate().scaleX(1f).scaleY(1f).start();
        }
    }
}
