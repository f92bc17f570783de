/*
 * Counterpart of NetworkAvailableNotifier: it reaches the NetworkReceiver through the adapter's
 * receiver field on each run, so both notifiers update the same connected value.
 */
package app.receiver;

/**
 * Posted when the network is lost or unavailable: reports connected as false.
 */
public final class NetworkLostNotifier implements Runnable {
    public final NetworkReceiver.NetworkListenerAdapter owner;

    public NetworkLostNotifier(NetworkReceiver.NetworkListenerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.receiver.connected.setValue(false);
    }
}
