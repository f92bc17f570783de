/*
 * Launches the app behind a tile through its Leanback launch intent in a fresh, cleared task. It
 * then records the launch time in the repository on a background thread.
 */
package app.launcher.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;

import app.home.AppSelectionBridge;
import app.launcher.DebouncedClickListener;
import app.repository.ItemRepository;
import app.repository.UpdateTimestampTask;
import model.AppItem;

public final class LaunchAppClickListener extends DebouncedClickListener {
    public final AppAdapter adapter;
    public final PackageManager packageManager;
    public final AppItem item;

    public LaunchAppClickListener(AppAdapter appAdapter, PackageManager packagemanager, AppItem appItem) {
        adapter = appAdapter;
        packageManager = packagemanager;
        item = appItem;
    }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            // getLeanbackLaunchIntentForPackage returns null for a package without a TV launcher
            // activity, so setFlags then throws and the catch only logs it.
            Intent intent = packageManager.getLeanbackLaunchIntentForPackage(item.packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            adapter.context.startActivity(intent);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // The timestamp update runs whether or not the launch succeeded.
        if (adapter.actionListener != null) {
            ItemRepository repository = ((AppSelectionBridge) adapter.actionListener).fragment.viewModel.repository;
            AsyncTask.execute(new UpdateTimestampTask(repository, item));
        }
    }
}
