package launcher;

import id.prinovia.launcher.ManageBackgroundActivity;
import listeners.HomeKeyListener;

public final class FinishCallback implements HomeKeyListener {
    public final ManageBackgroundActivity activity;

    public FinishCallback(ManageBackgroundActivity manageBackgroundActivity) {
        this.activity = manageBackgroundActivity;
    }

    @Override
    public final void onHomePressed() {
        // A home press closes this screen; a recent-apps press does nothing and leaves it open.
        this.activity.finish();
    }

    @Override
    public final void onRecentAppsPressed() { }

}
