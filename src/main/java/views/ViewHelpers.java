package views;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * View helpers on top of AndroidX ViewCompat.
 */
public final class ViewHelpers
{
    /**
     * Animators per view. Weak keys let a dropped view go together with its animator.
     */
    public static final WeakHashMap<View, ViewAnimator> animatorMap = new WeakHashMap<>();

    private ViewHelpers()
    {
    }

    /**
     * Questions about a view's window.
     */
    public static final class WindowState
    {
        private WindowState()
        {
        }

        /**
         * True while the view is attached to a window.
         */
        public static boolean isAttachedToWindow(View view)
        {
            return ViewCompat.isAttachedToWindow(view);
        }
    }
}
