package ui.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class MotionUtils {
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final FastOutSlowInInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();
    public static final LinearOutSlowInInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR = new FastOutLinearInInterpolator();
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Returns f at or before f2 and f1 at or after f3. Between them the fraction (f4 - f2) / (f3 -
     * f2) is used, e.g. f2 = 100, f3 = 300, f4 = 150 gives 0.25. These bounds also keep f3 == f2
     * from dividing by zero.
     */
    public static float lerp(float f, float f1, float f2, float f3, float f4) {
        if (f4 <= f2) {
            return f;
        }
        if (f4 >= f3) {
            return f1;
        }
        return (f1 - f) * ((f4 - f2) / (f3 - f2)) + f;
    }

    /**
     * Not clamped: f = 0.5, i = 10, j = 20 gives 15, and f outside 0 to 1 goes past either end.
     */
    public static int lerpInt(float f, int i, int j) {
        return Math.round(f * (j - i)) + i;
    }
}
