package launcher;

import models.ImageItem;

import java.util.function.Predicate;

public final class ChosenImageFilter implements Predicate {
    @Override
    public final boolean test(Object o) {
        // Keeps only selected items; input that is not an ImageItem throws.
        return ((ImageItem) o).selected;
    }
}
