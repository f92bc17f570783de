/*
 * Notification listener service whose connect, disconnect and low-memory callbacks only pass
 * through to the platform base class, adding no behavior of their own.
 */
package id.prinovia.launcher.service;

import android.service.notification.NotificationListenerService;

public class NotificationService extends NotificationListenerService {
    @Override
    public final void onListenerConnected() {
        super.onListenerConnected();
    }

    @Override
    public final void onListenerDisconnected() {
        super.onListenerDisconnected();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
    }
}
