package app.home;

import app.lambda.BaseLambda;

/**
 * A BaseLambda built with 0 that holds no state of its own.
 */
public final class UnusedLambda extends BaseLambda {
    public UnusedLambda() {
        super(0);
    }
}
