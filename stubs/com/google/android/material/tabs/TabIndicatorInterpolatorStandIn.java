/*
 * Leaves setIndicatorBoundsForOffset abstract, while Material's TabIndicatorInterpolator moves the
 * indicator linearly by default.
 */
package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for Material's package-private TabIndicatorInterpolator base (named apart from the real
 * class), which has no public API: calculateIndicatorWidthForTab gives the indicator's bounds under
 * a tab through Material's own calculation (the whole tab, or its content unless the indicator is
 * full width); subclasses place the indicator between two tabs in setIndicatorBoundsForOffset.
 */
public abstract class TabIndicatorInterpolatorStandIn {
    public static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        return TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, tab);
    }

    /**
     * Sets the indicator's bounds for the given fraction of the way from startTab to endTab.
     */
    public abstract void setIndicatorBoundsForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator);
}
