package id.prinovia.launcher.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.picker.PickerColumn;

import id.prinovia.launcher.TvHost;
import leanback.picker.DatePickerStandIn;
import leanback.picker.DatePickerSync;
import sidesheet.SideSheetOffsetRange;
import sidesheet.SideSheetStandIn;
import sidesheet.StateSetter;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The date picker's column sync and the side sheet's state setter. */
@RunWith(RobolectricTestRunner.class)
public class PickerAndSideSheetTest {
    @Test
    public void datePickerColumnsMoveToTheCurrentDateWithinMinAndMax() {
        DatePickerStandIn picker = new DatePickerStandIn();
        picker.colDayIndex = 0;
        picker.colMonthIndex = 1;
        picker.colYearIndex = 2;
        picker.columns.addAll(Arrays.asList(new PickerColumn(), new PickerColumn(), new PickerColumn()));
        VerticalGridView days = new VerticalGridView(RuntimeEnvironment.getApplication());
        VerticalGridView months = new VerticalGridView(RuntimeEnvironment.getApplication());
        // The year column's view is null, yet its values are still expected to be set.
        picker.columnViews.addAll(Arrays.asList(days, months, null));
        picker.minDate.set(2020, Calendar.JANUARY, 15);
        picker.maxDate.set(2024, Calendar.JUNE, 20);
        picker.currentDate.set(2020, Calendar.MARCH, 20);

        new DatePickerSync(picker).run();

        assertColumn(picker.columns.get(2), 2020, 2024, 2020);
        // Same year as the minimum: the month starts at the minimum's month.
        assertColumn(picker.columns.get(1), Calendar.JANUARY, Calendar.DECEMBER, Calendar.MARCH);
        // The selected position is the current value minus the minimum: March minus January, which
        // as Calendar constants is 2 − 0 = 2.
        assertEquals(2, months.getSelectedPosition());
        // A later month than the minimum's: the day column spans the whole of March.
        assertColumn(picker.columns.get(0), 1, 31, 20);
        // Day 20, in a column that starts at 1, sits at position 19.
        assertEquals(19, days.getSelectedPosition());
    }

    /**
     * Codes 1 and 2 both throw, the first with the dragging message. The sheet stays in its
     * initial hidden state.
     */
    @Test
    public void stateSetterRefusesDraggingAndSettling() {
        SideSheetStandIn<View> sheet = new SideSheetStandIn<>();
        IllegalArgumentException dragging = assertThrows(IllegalArgumentException.class,
                () -> new StateSetter(sheet, 1).perform(null, null));
        assertEquals("STATE_DRAGGING should not be set externally.", dragging.getMessage());
        assertThrows(IllegalArgumentException.class, () -> new StateSetter(sheet, 2).perform(null, null));
        assertEquals(SideSheetStandIn.STATE_HIDDEN, sheet.state);
    }

    /**
     * With no view, perform returns true and sets the state at once. With a view whose parent is
     * not attached to a window, hiding also settles at once and moves the view's left edge to the
     * parent width, 1000. The slide range is then 1000 − 300 = 700. A child wider than its parent
     * gives 0 rather than a negative range.
     */
    @Test
    public void stateSetterSettlesAtOnceWithoutAViewOrAnAttachedPendingLayout() {
        SideSheetStandIn<View> sheet = new SideSheetStandIn<>();
        assertTrue(new StateSetter(sheet, SideSheetStandIn.STATE_EXPANDED).perform(null, null));
        assertEquals(SideSheetStandIn.STATE_EXPANDED, sheet.state);

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(parent.getContext());
        parent.addView(view);
        sheet.viewRef = new WeakReference<>(view);
        sheet.childWidth = 300;
        sheet.parentWidth = 1000;
        new StateSetter(sheet, SideSheetStandIn.STATE_HIDDEN).perform(view, null);

        assertEquals(SideSheetStandIn.STATE_HIDDEN, sheet.state);
        assertEquals(1000, view.getLeft());
        assertEquals(700, new SideSheetOffsetRange(sheet).getSlideRange());
        sheet.childWidth = 1200;
        assertEquals(0, new SideSheetOffsetRange(sheet).getSlideRange());
    }

    /**
     * The layout requested just before perform is still pending on an attached view, so the state
     * stays hidden. Once the looper idles and that layout runs, the state becomes expanded.
     */
    @Test
    public void stateSetterWaitsForAPendingLayoutOfAnAttachedSheet() {
        try (ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup()) {
            FrameLayout parent = new FrameLayout(controller.get());
            View view = new View(controller.get());
            parent.addView(view, new FrameLayout.LayoutParams(300, 100));
            controller.get().setContentView(parent);
            // Lets the first layout finish, so that only the later requestLayout is pending.
            TvHost.idle();
            SideSheetStandIn<View> sheet = new SideSheetStandIn<>();
            sheet.viewRef = new WeakReference<>(view);
            sheet.childWidth = 300;
            sheet.parentWidth = 1000;

            parent.requestLayout();
            new StateSetter(sheet, SideSheetStandIn.STATE_EXPANDED).perform(view, null);
            assertEquals(SideSheetStandIn.STATE_HIDDEN, sheet.state);

            TvHost.idle();
            assertEquals(SideSheetStandIn.STATE_EXPANDED, sheet.state);
        }
    }

    /**
     * Compares min, max and current as one list, so a failure shows all three values together.
     */
    private static void assertColumn(PickerColumn column, int min, int max, int current) {
        assertEquals(Arrays.asList(min, max, current), Arrays.asList(column.getMinValue(), column.getMaxValue(), column.getCurrentValue()));
    }
}
