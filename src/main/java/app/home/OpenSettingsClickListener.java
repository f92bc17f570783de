/*
 * On each debounced click, starts the system settings screen through the owning fragment.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.launcher.DebouncedClickListener;

public final class OpenSettingsClickListener extends DebouncedClickListener {
    public final HomeFragment owner;

    public OpenSettingsClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // If no activity handles this action, startActivity throws ActivityNotFoundException, and
        // nothing here catches it.
        Intent intent = new Intent("android.settings.SETTINGS");
        owner.startActivity(intent);
    }
}
