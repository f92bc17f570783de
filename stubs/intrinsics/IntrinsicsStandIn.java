package intrinsics;

import java.util.Arrays;

/**
 * Stand-in for Kotlin's Intrinsics.sanitizeStackTrace, which kotlin-stdlib keeps private: it drops
 * the frames of the helper class that made the throwable (the class of the top frame), so the
 * trace starts at the helper's caller.
 */
public final class IntrinsicsStandIn {
    private IntrinsicsStandIn() {
    }

    public static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        if (trace.length == 0) {
            return throwable;
        }
        // Kotlin always drops the frames of Intrinsics itself; here the top frame names the class
        // that is dropped.
        String helper = trace[0].getClassName();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (helper.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
        return throwable;
    }
}
