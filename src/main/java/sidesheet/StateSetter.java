/*
 * Accessibility action that moves the side sheet to a fixed state. Dragging and settling are
 * rejected with an exception. Other states start settling through SettleRunnable, which either
 * runs at once or is posted when a layout is pending. When no view is held, the state is set
 * directly. perform returns true whenever it does not throw.
 */
package sidesheet;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class StateSetter implements AccessibilityViewCommand
{
    public final SideSheetStandIn sideSheet;
    public final int state;

    public StateSetter(SideSheetStandIn sideSheet, int state) {
        this.sideSheet = sideSheet;
        this.state = state;
    }

    @Override
    public final boolean perform(View child, CommandArguments arguments) {
        // States 1 and 2 throw; for example, 2 gives "STATE_SETTLING should not be set
        // externally.", while any other value goes ahead.
        if (state == 1 || state == 2)
            throw new IllegalArgumentException("STATE_" + (state == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally.");
        if (sideSheet.viewRef != null && sideSheet.viewRef.get() != null) {
            View view = (View)sideSheet.viewRef.get();
            SettleRunnable settle = new SettleRunnable(sideSheet, state);
            ViewParent parent = view.getParent();
            // Defer while a layout pass is pending on an attached view.
            boolean postLater = false;
            // A posted runnable on an attached view runs after the current layout pass, so
            // settling starts from up-to-date positions; in every other case it runs at once.
            if (parent != null && parent.isLayoutRequested()) {
                if (ViewCompat.isAttachedToWindow(view))
                    postLater = true;
            }
            if (postLater)
                view.post(settle);
            else
                settle.run();
        } else {
            // With no view available, the state is set directly.
            sideSheet.setStateInternal(state);
        }
        return true;
    }
}
