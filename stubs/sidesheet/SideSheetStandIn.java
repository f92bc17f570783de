package sidesheet;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the private internals of Material's SideSheetBehavior (named apart from the real
 * class; Material 1.4.0, the newest that links here, has no side sheet): the sheet view reference,
 * the sheet and parent widths, and the settle and state calls. A settle moves the sheet to its
 * place at once, without animation.
 */
public class SideSheetStandIn<V extends View>
{
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    /**
     * The sheet view; null until the sheet is laid out (viewRef).
     */
    public WeakReference<V> n;
    /**
     * Width of the sheet (childWidth).
     */
    public int l;
    /**
     * Width of the sheet's parent (parentWidth).
     */
    public int m;
    /**
     * The sheet's state.
     */
    public int state = STATE_HIDDEN;

    /**
     * Sets the state without moving the sheet (setStateInternal).
     */
    public void s(int newState)
    {
        state = newState;
    }

    /**
     * Moves the sheet to the left edge the state calls for (expanded: the parent's right edge less
     * the sheet's width; otherwise just past the parent's right edge), then sets the state
     * (startSettling).
     */
    public void t(View child, int newState, boolean releasing)
    {
        int left = newState == STATE_EXPANDED ? Math.max(0, m - l) : m;
        ViewCompat.offsetLeftAndRight(child, left - child.getLeft());
        s(newState);
    }
}
