/*
 * SettingsFragment posts this with a 100 ms delay so the day theme row gets first focus after
 * layout.
 */
package app.home;

public final class FocusDefaultRunnable implements Runnable {
    public final SettingsFragment fragment;

    public FocusDefaultRunnable(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.themeDayLayout.requestFocus();
    }
}
