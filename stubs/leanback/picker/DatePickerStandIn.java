package leanback.picker;

import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.picker.PickerColumn;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the private state of leanback's DatePicker (named apart from the real class, which
 * keeps these private): its column indices, columns, column lists and the minimum, maximum and
 * current dates, with setColumnAt.
 */
public class DatePickerStandIn {
    /**
     * Calendar fields of the day, month and year columns.
     */
    public static final int[] DATE_FIELDS = {Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR};

    /**
     * Index of the day, month and year column; negative when the date format has no such column.
     */
    public int colDayIndex = -1;
    public int colMonthIndex = -1;
    public int colYearIndex = -1;
    public final List<PickerColumn> columns = new ArrayList<>();
    /**
     * Each column's list, or null while it has none.
     */
    public final List<VerticalGridView> columnViews = new ArrayList<>();
    public final Calendar minDate = Calendar.getInstance();
    public final Calendar maxDate = Calendar.getInstance();
    public final Calendar currentDate = Calendar.getInstance();

    /**
     * Puts a column in place and selects its current value in its list.
     */
    public void setColumnAt(int index, PickerColumn column) {
        // Unlike leanback's Picker.setColumnAt, this does not tell the list's adapter that its
        // data changed, so the shown values are not redrawn here.
        columns.set(index, column);
        VerticalGridView list = columnViews.get(index);
        if (list != null) {
            list.setSelectedPosition(column.getCurrentValue() - column.getMinValue());
        }
    }
}
