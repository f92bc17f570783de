/*
 * Receives connectivity changes and forwards them to the listener as two states posted to the main
 * thread. A NetworkAvailableNotifier is posted when a network becomes available. A
 * NetworkLostNotifier is posted both on loss and on the unavailable callback. The listener is read
 * at each callback and may be null, in which case the event is dropped.
 */
package app.launcher;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;

import app.listener.NetworkListener;
import app.receiver.NetworkAvailableNotifier;
import app.receiver.NetworkReceiver.NetworkListenerAdapter;
import app.receiver.NetworkLostNotifier;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback
{
    public static final int NONE = 0;

    /**
     * Describes the networks this callback is meant for: ones with internet capability over Wi-Fi.
     */
    public final NetworkRequest request;
    public NetworkListener listener;

    public NetworkStateCallback() {
        this.request = (new NetworkRequest.Builder()).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
    }

    @Override
    public final void onAvailable(Network network) {
        super.onAvailable(network);
        // Copied into a local, so reassigning the field cannot change it between the null check
        // and its use.
        NetworkListener current = this.listener;
        if (current != null)
        {
            // The cast requires a NetworkListenerAdapter; its context supplies the main looper,
            // and any other listener type throws ClassCastException here.
            NetworkListenerAdapter adapter = (NetworkListenerAdapter) current;
            new Handler(adapter.context.getMainLooper()).post(new NetworkAvailableNotifier(adapter));
        }
    }

    @Override
    public final void onLost(Network network) {
        super.onLost(network);
        NetworkListener current = this.listener;
        if (current != null)
        {
            NetworkListenerAdapter adapter = (NetworkListenerAdapter) current;
            new Handler(adapter.context.getMainLooper()).post(new NetworkLostNotifier(adapter));
        }
    }

    @Override
    public final void onUnavailable() {
        super.onUnavailable();
        NetworkListener current = this.listener;
        if (current != null)
        {
            NetworkListenerAdapter adapter = (NetworkListenerAdapter) current;
            // Unavailable is reported the same way as lost, so the listener cannot tell the two
            // apart.
            new Handler(adapter.context.getMainLooper()).post(new NetworkLostNotifier(adapter));
        }
    }

}
