package com.google.android.material.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for Material's package-private TabIndicatorInterpolator base (R8 name tabs.a_2), which
 * has no public API: a(tabLayout, tab) gives the indicator's bounds under a tab through Material's
 * own calculateIndicatorWidthForTab (the whole tab, or its content unless the indicator is full
 * width); subclasses place the indicator between two tabs in b.
 */
public abstract class a_2 {
    public static RectF a(TabLayout tabLayout, View tab) {
        return TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, tab);
    }

    /**
     * Sets the indicator's bounds for the given fraction of the way from startTab to endTab.
     */
    public abstract void b(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator);
}
