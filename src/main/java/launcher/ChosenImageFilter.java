package launcher;

import model.ImageItem;

import java.util.function.Predicate;

public final class ChosenImageFilter implements Predicate<ImageItem> {
    @Override
    public final boolean test(ImageItem o) {
        // Keeps only selected items; input that is not an ImageItem throws.
        return ((ImageItem) o).selected;
    }
}
