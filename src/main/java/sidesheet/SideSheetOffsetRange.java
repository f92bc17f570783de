package sidesheet;

import android.view.View;

public final class SideSheetOffsetRange extends SheetOffsetBase
{
    public final SideSheetStandIn<? extends View> sideSheet;

    public SideSheetOffsetRange(SideSheetStandIn<? extends View> sideSheet) {
        this.sideSheet = sideSheet;
    }

    public final int getSlideRange() {
        // Clamped at 0, so parentWidth below childWidth gives 0 rather than a negative range;
        // 100 - 300 yields 0.
        return Math.max(0, sideSheet.parentWidth - sideSheet.childWidth);
    }
}
