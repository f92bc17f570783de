package i6;

public class a_2 extends h6.a_2 {
    public static final class a_3 {
        public static final Integer a;

        // Reads android.os.Build.VERSION.SDK_INT reflectively; stays null off Android.
        static {
            Integer sdkInt;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    sdkInt = (Integer) value;
                } else {
                    sdkInt = null;
                }
            } catch (Throwable e) {
                sdkInt = null;
            }
            // A zero or negative SDK value is treated the same as not running on Android.
            a = sdkInt != null && sdkInt.intValue() > 0 ? sdkInt : null;
        }
    }

    @Override
    public final void a(Throwable cause, Throwable exception) {
        Integer sdkInt = a_3.a;
        // Null means the SDK level is unknown, so addSuppressed is used directly. Only a known
        // level below 19 falls back to the parent's handling.
        if (sdkInt == null || sdkInt.intValue() >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.a(cause, exception);
        }
    }
}
