/*
 * Fade-style indicator animation: the indicator sits under the start tab while it fades out over
 * the first half of the scroll, then sits under the end tab while it fades in over the second
 * half.
 */
package ui.tab.indicator;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabIndicatorInterpolatorStandIn;
import com.google.android.material.tabs.TabLayout;

import ui.animation.AnimationUtils;

/** Tab indicator animation that fades the indicator between tabs. */
public final class FadeTabIndicatorInterpolator extends TabIndicatorInterpolatorStandIn {

  @Override
  public void setIndicatorBoundsForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator) {
    // The indicator jumps to the end tab at the halfway point.
    RectF initialPosition = calculateIndicatorWidthForTab(tabLayout, fraction < 0.5f ? startTab : endTab);
    float alpha;
    if (fraction < 0.5f) {
      // Alpha reaches 0 at the halfway point, just as the indicator jumps, so the jump can't be
      // seen.
      alpha = AnimationUtils.lerp(1f, 0f, 0f, 0.5f, fraction);
    } else {
      // At fraction 0.75 the blend factor is (0.75 - 0.5) / 0.5 = 0.5, so alpha becomes 127 once
      // the cast below truncates 127.5.
      alpha = AnimationUtils.lerp(0f, 1f, 0.5f, 1f, fraction);
    }

    // The float edges are truncated to ints.
    indicator.setBounds((int) initialPosition.left, indicator.getBounds().top, (int) initialPosition.right, indicator.getBounds().bottom);
    // Scales alpha from 0..1 to the Drawable's 0..255 range.
    indicator.setAlpha((int) (alpha * 255));
  }
}
