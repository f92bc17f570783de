package app.launcher.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;

/**
 * Dock icon focus effect. Gaining focus lifts the icon 24px over 150 ms, and losing it settles the
 * icon at 1px.
 */
public final class AppFocusListener implements View.OnFocusChangeListener {
    public final DockAdapter owner;
    public final ApplicationInfo appInfo;
    public final PackageManager packageManager;

    public AppFocusListener(final DockAdapter owner, ApplicationInfo appInfo, final PackageManager packageManager) {
        this.owner = owner;
        this.appInfo = appInfo;
        this.packageManager = packageManager;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.animate().translationY(-24).setDuration(150L).start();
            // The label is shown only when a dock focus listener is set.
            if (owner.dockFocusListener != null) {
                String appName = appInfo.loadLabel(packageManager).toString();
                // The dock focus listener is the home screen's handler; show the label on its screen
                owner.dockFocusListener.onAppFocused(appName);
            }
        } else {
            v.animate().translationY(1).setDuration(150L).start();
        }
    }
}
