package sidesheet;

import android.view.View;
import android.view.ViewParent;

import accessibility.ViewCommand;
import views.ViewAnimator;
import views.ViewHelpers;

import java.util.WeakHashMap;

public final class StateSetter implements ViewCommand
{
    public final SideSheetStandIn sideSheet;
    public final int state;

    public StateSetter(SideSheetStandIn sideSheet, int state) {
        this.sideSheet = sideSheet;
        this.state = state;
    }

    @Override
    public final boolean execute(View child) {
        SideSheetStandIn sheet = sideSheet;

        int newState = state;
        // States 1 and 2 are reserved, and passing either throws.
        if (newState == 1 || newState == 2)
            throw new IllegalArgumentException("STATE_" + (newState == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally.");
        if (sheet.n != null && sheet.n.get() != null) {
            View view = (View)sheet.n.get();
            SettleRunnable settle = new SettleRunnable(sheet, newState);
            ViewParent parent = view.getParent();
            // Defer while a layout pass is pending on an attached view.
            boolean postLater = false;
            // Defers only when the parent has a pending layout and the view is attached. Otherwise
            // the settle runs now, on this call.
            if (parent != null && parent.isLayoutRequested()) {
                WeakHashMap<View, ViewAnimator> animators = ViewHelpers.animatorMap;
                if (ViewHelpers.WindowState.isAttachedToWindow(view))
                    postLater = true;
            }
            if (postLater)
                view.post(settle);
            else
                settle.run();
        } else {
            // With no view available, the state is handed to s directly.
            sheet.s(newState);
        }
        // Reports the command as handled even when the settle is deferred.
        return true;
    }
}
