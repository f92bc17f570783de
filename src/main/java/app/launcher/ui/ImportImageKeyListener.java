/*
 * Keeps D-pad focus inside a row of import images by consuming left on the first tile and right on
 * the last; all other keys pass on.
 */
package app.launcher.ui;

import android.view.KeyEvent;
import android.view.View;

public final class ImportImageKeyListener implements View.OnKeyListener {
    public final ImportImageAdapter imageAdapter;
    public final ImportImageAdapter.ImportImageViewHolder imageHolder;

    public ImportImageKeyListener(ImportImageAdapter imageAdapter, ImportImageAdapter.ImportImageViewHolder imageHolder) {
        this.imageAdapter = imageAdapter;
        this.imageHolder = imageHolder;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Acts on both key down and key up. With 4 images, right on position 3 is consumed, since
        // 3 >= 4 - 1.
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (imageHolder.getBindingAdapterPosition() <= 0) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (imageHolder.getBindingAdapterPosition() >= imageAdapter.images.size() - 1) {
                    return true;
                }
                break;
        }

        return false;
    }
}
