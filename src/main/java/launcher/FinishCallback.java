package launcher;

import id.prinovia.launcher.ManageBackgroundActivity;
import listeners.HomeKeyListener;

public final class FinishCallback implements HomeKeyListener {
    public final ManageBackgroundActivity activity;

    public FinishCallback(ManageBackgroundActivity manageBackgroundActivity) {
        this.activity = manageBackgroundActivity;
    }

    @Override
    public final void onConfirm() {
        // Confirm closes this screen; cancel does nothing and leaves it open.
        this.activity.finish();
    }

    @Override
    public final void onCancel() { }

}
