package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.MutableLiveData;

import app.launcher.NetworkStateCallback;
import app.listener.NetworkListener;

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
    public final MutableLiveData<Boolean> connected = new MutableLiveData<>();
    
    public final NetworkStateCallback connectionHelper = new NetworkStateCallback();

    /** The context the receiver was made with; the network callback posts to its main looper. */
    public final Context context;
    
    
    /**
     * Links the helper's listener back to this receiver so runnables holding the adapter can reach
     * connected.
     */
    public NetworkReceiver(Context context) {
        this.context = context;
        connectionHelper.listener = new NetworkListenerAdapter(this);
    }
    
    

    /**
     * State is queried fresh on every broadcast rather than read from the intent.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        final NetworkInfo state = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, which counts as disconnected instead of throwing.
        final boolean isConnected = state != null && state.isConnected();
        connected.setValue(isConnected);
    }

    /**
     * Listener registered with the connection helper; keeps a reference to its receiver.
     */
    public static final class NetworkListenerAdapter implements NetworkListener {
        final NetworkReceiver receiver;
        public final Context context;

        NetworkListenerAdapter(NetworkReceiver receiver) {
            this.receiver = receiver;
            this.context = receiver.context;
        }
    }
    
}
