package app.listener;

/**
 * What NetworkStateCallback reports network changes to; NetworkReceiver's adapter is the one kind.
 */
public interface NetworkListener {
}
