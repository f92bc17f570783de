/*
 * Shared interpolator instances and two linear interpolation helpers, used by the tab indicator
 * animations: lerp maps a fraction range onto a value range and clamps at both ends, and lerpInt
 * interpolates ints with rounding.
 */
package ui.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class AnimationUtils {
    /**
     * Each interpolator is created once, when the class loads, and is shared by every caller.
     */
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final FastOutSlowInInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();
    public static final LinearOutSlowInInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR = new FastOutLinearInInterpolator();
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Returns startValue at or before startFraction and endValue at or after endFraction. Between
     * them the fraction (fraction - startFraction) / (endFraction - startFraction) is used, e.g.
     * startFraction = 100, endFraction = 300, fraction = 150 gives 0.25. These bounds also keep
     * endFraction == startFraction from dividing by zero.
     */
    public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction <= startFraction) {
            return startValue;
        }
        if (fraction >= endFraction) {
            return endValue;
        }
        // Example: startValue 0, endValue 1, startFraction 0, endFraction 0.5, fraction 0.25 gives
        // 1 * (0.25 / 0.5) + 0 = 0.5.
        return (endValue - startValue) * ((fraction - startFraction) / (endFraction - startFraction)) + startValue;
    }

    /**
     * Not clamped: fraction = 0.5, startValue = 10, endValue = 20 gives 15, and a fraction outside
     * 0 to 1 goes past either end.
     */
    public static int lerpInt(float fraction, int startValue, int endValue) {
        // Math.round rounds half up. Fraction 0.25 from 0 to 10 gives round(2.5) = 3, and from 10
        // to 0 it gives round(-2.5) = -2, plus 10 = 8.
        return Math.round(fraction * (endValue - startValue)) + startValue;
    }
}
