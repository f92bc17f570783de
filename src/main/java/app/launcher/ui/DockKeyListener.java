package app.launcher.ui;

import android.view.KeyEvent;
import android.view.View;

import app.home.RecentDockObserver;

/**
 * D-pad left moves focus to the all-apps button. The event is consumed only if a dock app listener
 * exists, and that listener must be a RecentDockObserver.
 */
public final class DockKeyListener implements View.OnKeyListener {
    public final DockAdapter dockAdapter;

    public DockKeyListener(DockAdapter dockAdapter) {
        this.dockAdapter = dockAdapter;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (dockAdapter.dockAppListener != null) {
                ((RecentDockObserver) dockAdapter.dockAppListener).owner.dockAllAppsButton.requestFocus();
                return true;
            }
        }
        return false;
    }
}
