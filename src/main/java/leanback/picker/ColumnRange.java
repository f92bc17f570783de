package leanback.picker;

/**
 * One column of a date picker: the lowest and highest value it offers and the value shown.
 */
public class ColumnRange {
    public int min;
    public int max;
    public int current;
}
