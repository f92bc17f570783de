package app.home;

import android.view.KeyEvent;
import android.view.View;

public final class RightKeyFocusListener implements View.OnKeyListener {
    public final HomeFragment owner;

    public RightKeyFocusListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Handles only the key-down of DPAD_RIGHT and consumes it. All other events return false.
        if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            owner.favoriteAppsList.getChildAt(0).requestFocus();

            return true;
        }
        return false;
    }
}
