package leanback.picker;

import androidx.leanback.widget.VerticalGridView;
import androidx.leanback.widget.picker.PickerColumn;

/**
 * A Runnable responsible for updating the date picker list.
 * <p>
 * The object is immutable.
 */
public final class DatePickerSync implements Runnable {
    /*
     * When we haven't reached rollover boundary, a column's starting
     * value is the corresponding field of the picker's minimum date, and its
     * ending value is the corresponding field of its maximum date. As soon as
     * we scroll to rollover a column, both values have to be "pushed" up
     * or down accordingly with the calendar class semantics.
     */
    public final DatePickerStandIn picker;
    /**
     * Always false as constructed, so selections jump without animation.
     */
    public final boolean smoothScroll;

    public DatePickerSync(DatePickerStandIn picker) {
        this.picker = picker;
        smoothScroll = false;
    }

    @Override
    public final void run() {
        boolean isMinDate = true;
        boolean isMaxDate = true;
        // Negative entries mark columns that are skipped below.
        int[] pickerIndices = new int[]{picker.colDayIndex, picker.colMonthIndex, picker.colYearIndex};

        // Order matters: isMinDate and isMaxDate carry over from earlier columns, so the first
        // column processed (i = 2) always takes its bounds from minDate and maxDate.
        for (int i = 2; i >= 0; i--) {
            final int pickerIndex = pickerIndices[i];
            if (pickerIndex < 0) {
                continue;
            }
            final int field = DatePickerStandIn.DATE_FIELDS[i];
            final PickerColumn pickerContent = picker.columns.get(pickerIndex);
            boolean minChanged = false;
            boolean maxChanged = false;

            // Update the picker min & max value for each column if they change
            final int min = isMinDate ? picker.minDate.get(field)
                    : picker.currentDate.getActualMinimum(field);
            // When the flag is false, the bound is currentDate's actual minimum or maximum for this
            // field instead.
            if (min != pickerContent.getMinValue()) {
                pickerContent.setMinValue(min);
                minChanged = true;
            }

            final int max = isMaxDate ? picker.maxDate.get(field)
                    : picker.currentDate.getActualMaximum(field);
            if (max != pickerContent.getMaxValue()) {
                pickerContent.setMaxValue(max);
                maxChanged = true;
            }

            // Keep the state of part of the calendar if it's rolling over
            isMinDate = isMinDate && (picker.currentDate.get(field)
                    == picker.minDate.get(field));
            isMaxDate = isMaxDate && (picker.currentDate.get(field)
                    == picker.maxDate.get(field));

            // Update the list
            if (minChanged | maxChanged) {
                picker.setColumnAt(pickerIndices[i], pickerContent);
            }

            // Sync up the index and position
            final int newPos = pickerIndices[i];
            final int newRealIndex = picker.currentDate.get(field);
            final PickerColumn child = picker.columns.get(newPos);
            // Only changes selection when the value differs, so unchanged columns are not
            // scrolled.
            if (child.getCurrentValue() != newRealIndex) {
                child.setCurrentValue(newRealIndex);
                final VerticalGridView listView =
                        picker.columnViews.get(newPos);
                // With no list view, current is still updated but nothing is scrolled.
                if (listView != null) {
                    // The position is an offset from the column minimum. For example, value 15
                    // with min 1 gives position 14.
                    final int position =
                            newRealIndex - picker.columns.get(newPos).getMinValue();
                    if (smoothScroll) {
                        listView.setSelectedPositionSmooth(position);
                    } else {
                        listView.setSelectedPosition(position);
                    }
                }
            }
        }
    }
}
