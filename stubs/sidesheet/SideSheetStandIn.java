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
     * The sheet view; null until the sheet is laid out.
     */
    public WeakReference<V> viewRef;
    /**
     * Width of the sheet.
     */
    public int childWidth;
    /**
     * Width of the sheet's parent.
     */
    public int parentWidth;
    /**
     * The sheet's state.
     */
    public int state = STATE_HIDDEN;

    /**
     * Sets the state without moving the sheet.
     */
    public void setStateInternal(int newState)
    {
        // Only assigns the state; SideSheetBehavior's version also tells its registered callbacks
        // of the change.
        state = newState;
    }

    /**
     * Moves the sheet to the left edge the state calls for (expanded: the parent's right edge less
     * the sheet's width; otherwise just past the parent's right edge), then sets the state.
     */
    public void startSettling(View child, int newState, boolean releasing)
    {
        int left = newState == STATE_EXPANDED ? Math.max(0, parentWidth - childWidth) : parentWidth;
        ViewCompat.offsetLeftAndRight(child, left - child.getLeft());
        // Goes straight to newState without SideSheetBehavior's settling state, and releasing is
        // ignored.
        setStateInternal(newState);
    }
}
