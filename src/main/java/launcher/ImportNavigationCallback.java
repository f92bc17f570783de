/*
 * Handles the home key during image import by starting MainActivity in a fresh task, which removes
 * the import screen.
 */
package launcher;

import android.content.Intent;

import id.prinovia.launcher.ImportImageActivity;
import id.prinovia.launcher.MainActivity;
import listeners.HomeKeyListener;

public final class ImportNavigationCallback implements HomeKeyListener { 
    public final ImportImageActivity activity;

    public ImportNavigationCallback(ImportImageActivity importImageActivity) {
        this.activity = importImageActivity;
    }

    @Override
    public final void onHomePressed() {
        // Reopens MainActivity in a new task that replaces the old one; onRecentAppsPressed does
        // nothing.
        Intent intent = new Intent(this.activity, MainActivity.class);
        // CLEAR_TASK works only together with NEW_TASK; combined, they finish every activity in
        // the target task before MainActivity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(intent);
    }
 
    @Override
    public final void onRecentAppsPressed() { }
}
