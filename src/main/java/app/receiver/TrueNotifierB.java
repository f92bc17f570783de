package app.receiver;

/**
 * Posted when the network is lost or unavailable: reports connected as false.
 */
public final class TrueNotifierB implements Runnable {
    public final NetworkReceiver.NetworkListenerAdapter owner;

    public TrueNotifierB(NetworkReceiver.NetworkListenerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.receiver.connected.setValue(false);
    }
}
