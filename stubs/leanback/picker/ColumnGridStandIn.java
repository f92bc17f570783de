package leanback.picker;

/**
 * Stand-in for leanback's VerticalGridView as the list of one picker column (leanback is not
 * served here): it keeps the selected row.
 */
public class ColumnGridStandIn {
    public int selectedPosition;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Same as setSelectedPosition: the stand-in does not animate.
     */
    public void setSelectedPositionSmooth(int position) {
        selectedPosition = position;
    }
}
