/*
 * Keeps the item repository in step with installed packages: a custom uninstall broadcast queues
 * removal of the named package, and the system package-added broadcast resolves the package name
 * from its UID, queues saving a new item and shows a toast. Repository writes run through
 * AsyncTask.execute, off the receiver's main-thread callback.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.widget.Toast;

import app.container.AppContainer;
import model.AppItem;
import app.repository.ItemRepository;
import app.repository.RemoveItemTask;
import app.repository.SaveItemTask;

public final class PackageReceiver extends BroadcastReceiver {

    public final AppContainer repository;

    public PackageReceiver(AppContainer repository) {
        this.repository = repository;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action carries this app's package name as its prefix, so only broadcasts built with
        // that prefix match here.
        if (intent.getAction().equals(context.getPackageName() + ".APP_UNINSTALLED")) {
            final String packageName = intent.getStringExtra("package_name");
            if (packageName != null) {
                final ItemRepository itemRepository = repository.itemRepository;
                AsyncTask.execute(new RemoveItemTask(itemRepository, packageName));
            }
        }

        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            // A missing UID yields -1, which skips the whole install branch.
            final int uid = intent.getIntExtra(Intent.EXTRA_UID, -1);
            if (uid != -1) {
                final String packageName = context.getPackageManager().getNameForUid(uid);
                final AppItem app = new AppItem();
                app.packageName = packageName;
                final ItemRepository itemRepository = repository.itemRepository;
                AsyncTask.execute(new SaveItemTask(itemRepository, app));

                // If the label lookup throws, the label stays empty and the toast reads just "
                // installed".
                String appLabel = "";
                try {
                    final PackageManager packageManager = context.getPackageManager();
                    appLabel = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
                } catch (final PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                Toast.makeText(context, appLabel + " installed", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
