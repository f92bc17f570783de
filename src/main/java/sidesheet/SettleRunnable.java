package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SettleRunnable implements Runnable
{
    public final SideSheetBehavior sideSheet;
    public final int state;

    public SettleRunnable(SideSheetBehavior sideSheet, int state)
    {
        this.sideSheet = sideSheet;
        this.state = state;
    }

    @Override
    public final void run()
    {
        SideSheetBehavior behavior = sideSheet;
        // The view is read again when this runs, since a posted run may happen later. If the view
        // is gone by then, nothing happens.
        View sheet = (View)behavior.n.get();
        if (sheet != null)
            behavior.t(sheet, state, false);
    }
}
