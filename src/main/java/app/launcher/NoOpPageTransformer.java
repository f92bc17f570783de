package app.launcher;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A page transformer that leaves every page as the pager lays it out.
 */
public final class NoOpPageTransformer implements ViewPager2.PageTransformer
{
    /** Does nothing. */
    @Override
    public void transformPage(android.view.View page, float position) {
    }
}
