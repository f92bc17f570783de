/*
 * Debounces clicks: onClick calls the subclass's onDebouncedClick only when more than 500 ms of
 * uptime have passed since the previous click.
 */
package app.launcher;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener
{
    public long lastClickTime;

    public abstract void onDebouncedClick(View view);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        long elapsedTime = now - this.lastClickTime;
        // The time is stored before the check, so ignored clicks also restart the 500 ms window.
        this.lastClickTime = now;
        // Ignore clicks that follow the previous one within 500 ms
        if (elapsedTime <= 500)
        {
            return;
        }
        onDebouncedClick(v);
    }
}
