package launcher;

import id.prinovia.launcher.MainActivity;
import listeners.HomeKeyListener;

public final class ExitCallback implements HomeKeyListener {
    public final MainActivity activity;

    public ExitCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onConfirm() {
        // Confirm hands control to MainActivity.handleBackPress; cancel does nothing.
        MainActivity.handleBackPress(this.activity);
    }

    @Override
    public final void onCancel() { }
}
