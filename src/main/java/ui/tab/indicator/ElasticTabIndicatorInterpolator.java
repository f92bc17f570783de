/*
 * Computes the tab indicator's left and right edges for a scroll fraction between two tabs, easing
 * them with sine and 1 - cos so that one edge leads the other. Both tabs' rectangles come from the
 * inherited calculateIndicatorWidthForTab, and the result is written straight into the indicator
 * Drawable's bounds.
 */
package ui.tab.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolatorStandIn;
import com.google.android.material.tabs.TabLayout;

import ui.animation.AnimationUtils;

/** Tab indicator animation that moves the left and right edges of the indicator at different rates. */
public final class ElasticTabIndicatorInterpolator extends TabIndicatorInterpolatorStandIn {

  /**
   * Pulls the left and right edges along different curves so the indicator stretches toward the
   * new tab and then shrinks.
   */
  @Override
  public void setIndicatorBoundsForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator) {
    RectF initialPosition = calculateIndicatorWidthForTab(tabLayout, startTab);
    RectF finalPosition = calculateIndicatorWidthForTab(tabLayout, endTab);

    float startIndicatorLerpFraction;
    float endIndicatorLerpFraction;
    // Equal left edges take the left-moving branch.
    if (initialPosition.left < finalPosition.left) {
      // Moving right. The right edge leads, the left edge follows.
      startIndicatorLerpFraction = (float) (1 - Math.cos(fraction * Math.PI / 2));
      // Both curves give 0 at fraction 0 and 1 at fraction 1, so the edges land together. At 0.5,
      // sine gives 0.707 and 1 - cos gives 0.293.
      endIndicatorLerpFraction = (float) Math.sin(fraction * Math.PI / 2);
    } else {
      // Moving left. The left edge leads, the right edge follows.
      startIndicatorLerpFraction = (float) Math.sin(fraction * Math.PI / 2);
      endIndicatorLerpFraction = (float) (1 - Math.cos(fraction * Math.PI / 2));
    }

    // The float edges are truncated to ints before interpolating. Example, moving right: the left
    // edge goes from 0 to 100 and 1 - cos gives 0.293 at fraction 0.5, so startLeft = round(29.3)
    // = 29. The right edge goes from 50 to 150 with sine 0.707, so startRight = round(70.7) + 50 =
    // 121. The indicator has therefore stretched from width 50 to width 92.
    int startLeft = AnimationUtils.lerpInt(startIndicatorLerpFraction, (int) initialPosition.left, (int) finalPosition.left);
    int startRight = AnimationUtils.lerpInt(endIndicatorLerpFraction, (int) initialPosition.right, (int) finalPosition.right);

    // Only the horizontal bounds change; top and bottom stay as they were.
    indicator.setBounds(startLeft, indicator.getBounds().top, startRight, indicator.getBounds().bottom);
  }
}
