/*
 * Deferred step that starts settling the side sheet toward a given state, but only if its view is
 * still present when it runs; otherwise it does nothing.
 */
package sidesheet;

import android.view.View;

public final class SettleRunnable implements Runnable
{
    public final SideSheetStandIn sideSheet;
    public final int state;

    public SettleRunnable(SideSheetStandIn sideSheet, int state)
    {
        this.sideSheet = sideSheet;
        this.state = state;
    }

    @Override
    public final void run()
    {
        View sheet = (View)sideSheet.viewRef.get();
        if (sheet != null)
            sideSheet.startSettling(sheet, state, false);
    }
}
