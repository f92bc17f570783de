/*
 * Turns broadcasts that close system dialogs into home-key and recent-apps callbacks on a
 * HomeKeyListener. The constructor only builds the matching intent filter. The receiver and
 * listener fields start null, so nothing is delivered until a receiver is set and registered with
 * that filter and a listener is assigned.
 */
package app.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import listeners.HomeKeyListener;

public final class HomeKeyWatcher
{
    public final Context context;
    public final IntentFilter filter;
    public HomeKeyWatcher.InnerReceiver receiver;
    public HomeKeyListener listener;

    public final class InnerReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                // The reason extra names what closed the dialogs; a missing extra, any other
                // reason or a null listener leaves the broadcast unhandled.
                String reason = intent.getStringExtra("reason");
                if (reason != null && HomeKeyWatcher.this.listener != null) {
                    if (reason.equals("homekey")) {
                        HomeKeyWatcher.this.listener.onHomePressed();
                    } else if (reason.equals("recentapps")) {
                        HomeKeyWatcher.this.listener.onRecentAppsPressed();
                    }
                }
            }
        }
    }

    public HomeKeyWatcher(Context context) {
        this.context = context;
        this.filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }
}
