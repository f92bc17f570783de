package app.receiver;

/**
 * Same as the A variant: only ever reports connected as true.
 */
public final class TrueNotifierB implements Runnable {
    public final NetworkReceiver.NetworkListenerAdapter owner;

    public TrueNotifierB(NetworkReceiver.NetworkListenerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.receiver.connected.i(true);
    }
}
