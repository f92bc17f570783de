package leanback.picker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the private state of leanback's DatePicker (named apart from the real class;
 * leanback is not served here): its column indices, columns, column lists and the minimum,
 * maximum and current dates, with setColumnAt as b.
 */
public class DatePickerStandIn {
    /**
     * Calendar fields of the day, month and year columns (DATE_FIELDS).
     */
    public static final int[] L = {Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR};

    /**
     * Index of the day (D), month (C) and year (E) column; negative when the date format has
     * no such column.
     */
    public int D = -1;
    public int C = -1;
    public int E = -1;
    /**
     * The columns (mColumns).
     */
    public final List<ColumnRange> l = new ArrayList<>();
    /**
     * Each column's list, or null while it has none (mColumnViews).
     */
    public final List<ColumnGridStandIn> k = new ArrayList<>();
    /**
     * Minimum (H), maximum (I) and current (J) date.
     */
    public final Calendar H = Calendar.getInstance();
    public final Calendar I = Calendar.getInstance();
    public final Calendar J = Calendar.getInstance();

    /**
     * Puts a column in place and selects its current value in its list (setColumnAt).
     */
    public void b(int index, ColumnRange column) {
        l.set(index, column);
        ColumnGridStandIn list = k.get(index);
        if (list != null) {
            list.setSelectedPosition(column.current - column.min);
        }
    }
}
