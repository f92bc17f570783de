/*
 * Implements the import directory adapter's callback for an ImportImageActivity, whose reference
 * it keeps.
 */
package launcher;

import app.launcher.ui.ImportDirectoryAdapter;
import id.prinovia.launcher.ImportImageActivity;

public final class ActivityCallback implements ImportDirectoryAdapter.DirectoryCallback {
    public final ImportImageActivity activity;

    public ActivityCallback(ImportImageActivity activity) {
        this.activity = activity;
    }
}
