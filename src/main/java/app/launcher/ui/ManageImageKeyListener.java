/*
 * Keeps D-pad focus inside the managed image list by consuming left on the first tile and right on
 * the last; other keys pass on.
 */
package app.launcher.ui;

import android.view.KeyEvent;
import android.view.View;

public final class ManageImageKeyListener implements View.OnKeyListener {
    public final ManageImageAdapter manageAdapter;
    public final ManageImageAdapter.ManageImageViewHolder manageHolder;

    public ManageImageKeyListener(ManageImageAdapter manageAdapter, ManageImageAdapter.ManageImageViewHolder manageHolder) {
        this.manageAdapter = manageAdapter;
        this.manageHolder = manageHolder;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Acts on key down and key up alike. An unbound holder reports -1, so left is consumed;
        // with 6 files, right on position 5 is consumed.
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (manageHolder.getBindingAdapterPosition() <= 0) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (manageHolder.getBindingAdapterPosition() >= manageAdapter.imageFiles.size() - 1) {
                    return true;
                }
                break;
        }

        return false;
    }
}
