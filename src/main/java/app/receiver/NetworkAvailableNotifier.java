/*
 * Runnable for one listener adapter: running it sets the owning NetworkReceiver's connected value
 * to true, reaching the receiver through the adapter's receiver field.
 */
package app.receiver;

/**
 * Only ever hands true to the owner's receiver, never false.
 */
public final class NetworkAvailableNotifier implements Runnable {
    public final NetworkReceiver.NetworkListenerAdapter owner;

    public NetworkAvailableNotifier(NetworkReceiver.NetworkListenerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.receiver.connected.setValue(true);
    }
}
