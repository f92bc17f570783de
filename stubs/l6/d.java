package l6;

import java.util.Arrays;

/**
 * Stand-in for Kotlin's Intrinsics (kotlin-stdlib; R8 name l6.d). a is areEqual; d and e are
 * checkNotNullExpressionValue and checkNotNullParameter (the expression or parameter name first);
 * f is its private sanitizeStackTrace: it drops the frames of the helper class that made the
 * throwable (the class of the top frame), so the trace starts at the helper's caller.
 */
public final class d {
    private d() {
    }

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void d(String expression, Object value) {
        if (value == null) {
            throw f(new NullPointerException(expression + " must not be null"));
        }
    }

    public static void e(String parameter, Object value) {
        if (value == null) {
            throw f(new NullPointerException("Parameter specified as non-null is null: " + parameter));
        }
    }

    public static <T extends Throwable> T f(T throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        if (trace.length == 0) {
            return throwable;
        }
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
