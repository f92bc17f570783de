/*
 * Launches the clicked dock app through its leanback launch intent, then tells the dock's action
 * listener which app was launched.
 */
package app.launcher.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import app.launcher.DebouncedClickListener;

import model.AppItem;

public final class AppLaunchClickListener extends DebouncedClickListener {
    public final DockAdapter adapter;
    public final PackageManager launchPackageManager;
    public final AppItem appItem;

    public AppLaunchClickListener(final DockAdapter adapter, final PackageManager launchPackageManager, final AppItem appItem) {
        this.adapter = adapter;
        this.launchPackageManager = launchPackageManager;
        this.appItem = appItem;
    }

    @Override
    public void onDebouncedClick(View view) {
        try {
            // This returns null for a package with no leanback launcher activity; the resulting
            // exception is caught and printed, and the action listener below is still notified.
            Intent intent = launchPackageManager.getLeanbackLaunchIntentForPackage(appItem.packageName);
            // The app starts in a fresh task, clearing any task it already had.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            adapter.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (adapter.dockActionListener != null) {
            adapter.dockActionListener.onAppLaunched(appItem);
        }
    }
}
