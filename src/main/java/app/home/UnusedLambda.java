package app.home;

import diff.DiffCallback;

/**
 * A BaseLambda built with 0 that holds no state of its own.
 */
public final class UnusedLambda extends DiffCallback {
    public UnusedLambda() {
        super(0);
    }
}
