/*
 * Relays system package-removed broadcasts as an app-private broadcast that carries the removed
 * package's name.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered in the manifest for the system's package-removed broadcasts. It passes each removal
 * on as "<package>.APP_UNINSTALLED" with extra package_name, the action MainActivity's
 * PackageReceiver removes the stored row for. A removal that is part of an update is skipped.
 */
public final class PackageRemovedReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // EXTRA_REPLACING is true when the removal belongs to an update; the false default treats
        // a missing extra as a real uninstall.
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        Intent uninstalled = new Intent(context.getPackageName() + ".APP_UNINSTALLED");
        // setPackage limits delivery to this app's own receivers.
        uninstalled.setPackage(context.getPackageName());
        uninstalled.putExtra("package_name", intent.getData().getSchemeSpecificPart());
        context.sendBroadcast(uninstalled);
    }
}
