package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Stand-in for the Play services measurement SDK's answer receiver: a task hands its answer over
 * with c(Bundle); a reader waits for it up to a time limit. The value sits in the bundle under "r".
 */
public final class p0_2 {
    private final Object lock = new Object();
    private Bundle answer;
    private boolean answered;

    /**
     * The answer's "r" value as the given type; null when there is no answer or no value.
     */
    public static <T> T G(Bundle bundle, Class<T> type) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get("r");
        if (value == null) {
            return null;
        }
        try {
            return type.cast(value);
        } catch (ClassCastException e) {
            throw new RuntimeException(String.format(
                    "Unexpected object type. Expected, Received: %s, %s",
                    type.getCanonicalName(), value.getClass().getCanonicalName()), e);
        }
    }

    /**
     * Hands the answer over (null for none) and wakes the waiting reader.
     */
    public void c(Bundle bundle) {
        synchronized (lock) {
            answer = bundle;
            answered = true;
            lock.notifyAll();
        }
    }

    /**
     * Waits up to timeoutMillis for the answer; null when none came in time.
     */
    public Bundle g(long timeoutMillis) {
        synchronized (lock) {
            long end = System.currentTimeMillis() + timeoutMillis;
            long left = timeoutMillis;
            while (!answered && left > 0) {
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
                left = end - System.currentTimeMillis();
            }
            return answer;
        }
    }

    /**
     * The answer's "r" string, waiting up to timeoutMillis; null when none came.
     */
    public String h(long timeoutMillis) {
        return G(g(timeoutMillis), String.class);
    }
}
