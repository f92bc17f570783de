/*
 * Checks small animation helpers against exact numbers. The helpers are ArgbEvaluatorCompat colour
 * blending, AnimationUtils.lerp with its clamped fraction range, ChildrenAlphaProperty on a
 * FrameLayout, the fade and elastic TabLayout indicator interpolators, and
 * JDK7PlatformImplementations.addSuppressed. Views are built in a context wrapped with the
 * launcher's theme. Tabs are plain views laid out at fixed horizontal spans. The indicator is a
 * drawable with zero width, whose top of 10 and bottom of 20 the interpolators must keep.
 */
package id.prinovia.launcher.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;

import id.prinovia.launcher.R;
import platform.JDK7PlatformImplementations;
import ui.animation.AnimationUtils;
import ui.animation.ArgbEvaluatorCompat;
import ui.animation.ChildrenAlphaProperty;
import ui.tab.indicator.ElasticTabIndicatorInterpolator;
import ui.tab.indicator.FadeTabIndicatorInterpolator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Colour and value blending, children alpha, tab indicator moves, addSuppressed. */
@RunWith(RobolectricTestRunner.class)
public class AnimationTest {
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_PrinoviaTvLauncher);

    /**
     * Fractions 0 and 1 return the start and end colours unchanged. At 0.5 the alpha goes halfway
     * from 0xFF to 0x00, giving 0x80.
     */
    @Test
    public void argbEvaluatorKeepsTheEndsAndBlendsInLinearSpace() {
        assertEquals(0xFF000000, ArgbEvaluatorCompat.INSTANCE.evaluate(0f, 0xFF000000, 0x00FFFFFF));
        assertEquals(0x00FFFFFF, ArgbEvaluatorCompat.INSTANCE.evaluate(1f, 0xFF000000, 0x00FFFFFF));
        // Linear 0.5 is 186 after gamma; alpha blends plainly.
        assertEquals(0x80BABABA, ArgbEvaluatorCompat.INSTANCE.evaluate(0.5f, 0xFF000000, 0x00FFFFFF));
    }

    /**
     * With the fraction range 100 to 300, a fraction of 150 is a quarter of the way, so the result
     * is 10 + 0.25 × (20 − 10) = 12.5. Fractions below 100 give 10 and fractions above 300 give
     * 20. A range of zero width, asked at its own fraction, still yields the start value.
     */
    @Test
    public void lerpHoldsTheEndsOutsideItsFractionRange() {
        assertEquals(10f, AnimationUtils.lerp(10f, 20f, 100f, 300f, 50f), 0f);
        assertEquals(20f, AnimationUtils.lerp(10f, 20f, 100f, 300f, 400f), 0f);
        assertEquals(12.5f, AnimationUtils.lerp(10f, 20f, 100f, 300f, 150f), 0f);
        assertEquals(10f, AnimationUtils.lerp(10f, 20f, 100f, 100f, 100f), 0f);
    }

    /**
     * Setting the alpha changes only the children present at that moment. The child added later
     * keeps its default of 1, while get still reports 0.3.
     */
    @Test
    public void childrenAlphaGoesToPresentChildrenAndReadsBack() {
        FrameLayout group = new FrameLayout(context);
        View child = new View(context);
        group.addView(child);
        assertEquals(1f, ChildrenAlphaProperty.INSTANCE.get(group));

        ChildrenAlphaProperty.INSTANCE.set(group, 0.3f);
        View later = new View(context);
        group.addView(later);

        assertEquals(0.3f, ChildrenAlphaProperty.INSTANCE.get(group));
        assertEquals(0.3f, child.getAlpha(), 0f);
        assertEquals(1f, later.getAlpha(), 0f);
    }

    /**
     * A quarter of the way through, the indicator still covers the start tab at about half opacity
     * (127 of 255). At the halfway point it has already jumped to the end tab's span with alpha 0,
     * so the jump happens while it is invisible.
     */
    @Test
    public void fadeIndicatorJumpsAtHalfwayWhileInvisible() {
        TabLayout tabs = new TabLayout(context);
        View start = tab(0, 100);
        View end = tab(200, 300);
        GradientDrawable indicator = indicator();

        new FadeTabIndicatorInterpolator().setIndicatorBoundsForOffset(tabs, start, end, 0.25f, indicator);
        assertEquals(new Rect(0, 10, 100, 20), indicator.getBounds());
        assertEquals(127, indicator.getAlpha());

        new FadeTabIndicatorInterpolator().setIndicatorBoundsForOffset(tabs, start, end, 0.5f, indicator);
        assertEquals(new Rect(200, 10, 300, 20), indicator.getBounds());
        assertEquals(0, indicator.getAlpha());
    }

    /**
     * Between tabs spanning 0 to 100 and 200 to 300, at 0.5 the stretched indicator spans 59 to
     * 241. Moving from right to left gives the same span. At 1 it settles exactly on the end tab.
     */
    @Test
    public void stretchIndicatorLeadsWithTheEdgeOnTheSideItMovesTo() {
        TabLayout tabs = new TabLayout(context);
        View left = tab(0, 100);
        View right = tab(200, 300);
        GradientDrawable indicator = indicator();

        new ElasticTabIndicatorInterpolator().setIndicatorBoundsForOffset(tabs, left, right, 0.5f, indicator);
        assertEquals(new Rect(59, 10, 241, 20), indicator.getBounds());
        new ElasticTabIndicatorInterpolator().setIndicatorBoundsForOffset(tabs, right, left, 0.5f, indicator);
        assertEquals(new Rect(59, 10, 241, 20), indicator.getBounds());
        new ElasticTabIndicatorInterpolator().setIndicatorBoundsForOffset(tabs, left, right, 1f, indicator);
        assertEquals(new Rect(200, 10, 300, 20), indicator.getBounds());
    }

    /**
     * addSuppressed must attach the second throwable as the first entry in the first throwable's
     * suppressed array.
     */
    @Test
    public void platformHelperAddsSuppressedExceptions() {
        Throwable cause = new IllegalStateException();
        Throwable suppressed = new RuntimeException();

        new JDK7PlatformImplementations().addSuppressed(cause, suppressed);

        assertSame(suppressed, cause.getSuppressed()[0]);
    }

    /**
     * Lays out a bare view at the given horizontal span with a height of 48, standing in for a
     * tab.
     */
    private View tab(int left, int right) {
        View tab = new View(context);
        tab.layout(left, 0, right, 48);
        return tab;
    }

    /**
     * The indicator starts with zero width, so any horizontal extent in the assertions comes from
     * the interpolator. Top 10 and bottom 20 must come through unchanged.
     */
    private static GradientDrawable indicator() {
        GradientDrawable indicator = new GradientDrawable();
        indicator.setBounds(0, 10, 0, 20);
        return indicator;
    }
}
