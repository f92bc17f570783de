package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.r_2;

import app.launcher.NetworkStateCallback;
import app.network.NetworkListener;

/**
 * Publishes the current connection state on every connectivity broadcast.
 * @see NetworkListener
 * @see Context
 * @see ConnectivityManager
 * @see NetworkInfo#isConnected()
*/
public final class NetworkReceiver extends BroadcastReceiver {
    /**
     * receives update on network state.
    */
    public final r_2<Boolean> connected = new r_2<>();
    
    public final NetworkStateCallback connectionHelper = new NetworkStateCallback();
    
    
    /**
     * Links the helper's listener back to this receiver so runnables holding the adapter can reach
     * connected.
     */
    public NetworkReceiver(Context context) {
        connectionHelper.listener = new NetworkListenerAdapter(this);
    }
    
    

    /**
     * State is queried fresh on every broadcast rather than read from the intent.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        int mode = NetworkStateCallback.mode;
        final NetworkInfo state = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, which counts as disconnected instead of throwing.
        final boolean isConnected = state != null && state.isConnected();
        connected.i(isConnected ? true : false);
    }

    /**
     * Listener registered with the connection helper; keeps a reference to its receiver.
     */
    static final class NetworkListenerAdapter extends NetworkListener {
        final NetworkReceiver receiver;

        NetworkListenerAdapter(NetworkReceiver receiver) {
            this.receiver = receiver;
        }
    }
    
}
