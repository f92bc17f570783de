/*
 * Overrides Kotlin's addSuppressed hook so it calls Throwable.addSuppressed directly, unless the
 * reflected Android SDK level is known and below 19. The level is read once, when
 * ReflectSdkVersion is first used, and is cached in a static field.
 */
package platform;

import kotlin.internal.PlatformImplementations;

public class JDK7PlatformImplementations extends PlatformImplementations {
    public static final class ReflectSdkVersion {
        public static final Integer sdkVersion;

        // Reads android.os.Build.VERSION.SDK_INT reflectively; stays null off Android.
        static {
            Integer sdkInt;
            try {
                // Reflection keeps this class loadable off Android, where android.os.Build is
                // absent; any Throwable, including a missing class or field, yields null.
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
            sdkVersion = sdkInt != null && sdkInt.intValue() > 0 ? sdkInt : null;
        }
    }

    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        // For example, SDK 18 goes to the parent's handling, while SDK 19, SDK 30 or an unknown
        // level calls addSuppressed directly.
        Integer sdkInt = ReflectSdkVersion.sdkVersion;
        // Null means the SDK level is unknown, so addSuppressed is used directly. Only a known
        // level below 19 falls back to the parent's handling.
        if (sdkInt == null || sdkInt.intValue() >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
