/*
 * On each debounced click, opens the system Wi-Fi settings screen through the owning fragment.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.launcher.DebouncedClickListener;

public final class OpenWifiSettingsClickListener extends DebouncedClickListener {
    public final HomeFragment owner;

    public OpenWifiSettingsClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // If no activity handles this action, startActivity throws ActivityNotFoundException, and
        // nothing here catches it.
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        owner.startActivity(intent);
    }
}
