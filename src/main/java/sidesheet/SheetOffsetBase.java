package sidesheet;

/**
 * Base of the side sheet's offset calculations for one edge.
 */
public abstract class SheetOffsetBase
{
    /**
     * How far the sheet can slide, in pixels; never negative.
     */
    public abstract int getSlideRange();
}
