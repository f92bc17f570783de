/*
 * Stream filter that passes an ImageItem only when its selected field is true; ImportClickListener
 * uses it to build the import list.
 */
package launcher;

import model.ImageItem;

import java.util.function.Predicate;

public final class SelectedImageFilter implements Predicate<ImageItem> {
    @Override
    public final boolean test(ImageItem image) {
        // Keeps only selected items.
        return image.selected;
    }
}
