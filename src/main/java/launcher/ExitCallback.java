package launcher;

import id.prinovia.launcher.MainActivity;
import listeners.HomeKeyListener;

public final class ExitCallback implements HomeKeyListener {
    public final MainActivity activity;

    public ExitCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onHomePressed() {
        // A home press hands control to MainActivity.handleBackPress; a recent-apps press does
        // nothing.
        MainActivity.handleBackPress(this.activity);
    }

    @Override
    public final void onRecentAppsPressed() { }
}
