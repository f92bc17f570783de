package launcher;

import android.content.Context;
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
        // Reopens MainActivity, passing the raw flag value to setFlags unchanged; onRecentAppsPressed does
        // nothing.
        Intent intent = new Intent((Context) this.activity, (Class<?>) MainActivity.class);
        intent.setFlags(268468224);
        this.activity.startActivity(intent);
    }
 
    @Override
    public final void onRecentAppsPressed() { }
}
