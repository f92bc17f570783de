package app.launcher.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import app.launcher.DebouncedClickListener;

import model.AppItem;

/**
 * Debounced dock click that starts the app's leanback entry as a new task, clearing any existing
 * one.
 */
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
        final DockAdapter owner = adapter;
        final AppItem launchAppItem = appItem;

        try {
            // A package without a leanback launch intent gives null here. The exception that
            // follows is caught and logged, and the action listener below is still notified.
            Intent i = launchPackageManager.getLeanbackLaunchIntentForPackage(launchAppItem.packageName);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            owner.context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (owner.dockActionListener != null) {
            owner.dockActionListener.onAppLaunched(launchAppItem);
        }
    }
}
