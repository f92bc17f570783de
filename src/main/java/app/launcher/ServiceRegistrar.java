/*
 * Holds unrelated pieces. A Firebase component factory returns a scheduler from RegistrarHelpers,
 * and a version extractor reports the app's installer package. Static helpers do null checks and
 * convert between small integer codes and constant names. The codes start at 1; pagerTypeName and
 * pagerTypeFromName are inverses over FREQUENT, FAVORITE and ALL.
 */
package app.launcher;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import firebase.RegistrarHelpers;
import intrinsics.IntrinsicsStandIn;

public final class ServiceRegistrar implements ComponentFactory<Object>, LibraryVersionComponent.VersionExtractor<Context> {
    /**
     * Ignores every argument and always throws.
     */
    public static void throwNullValue(Object value, int first, int second, int third) {
        throw new NullPointerException();
    }

    public static void checkNotNullParameter(String parameterName, int present) {
        // A present value of zero means the named parameter was null.
        if (present == 0) {
            // Frame 0 is getStackTrace and frame 1 this method, so the method named in the message
            // depends on how deep the calling chain is.
            StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
            NullPointerException e = new NullPointerException("Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + parameterName);
            IntrinsicsStandIn.sanitizeStackTrace(e);
            throw e;
        }
    }

    public static String pagerTypeName(int type) {
        switch (type) {
            case 1:
                return "FREQUENT";
            case 2:
                return "FAVORITE";
            case 3:
                return "ALL";
            default:
                // Unknown codes throw, whereas statusName and taskTypeName return the text null
                // for them.
                throw new NullPointerException();
        }
    }

    public static String statusName(int status) {
        switch (status) {
            case 1:
                return "OK";
            case 2:
                return "BAD_CONFIG";
            case 3:
                return "AUTH_ERROR";
            default:
                return "null";
        }
    }

    public static String taskTypeName(int type) {
        switch (type) {
            case 1:
                return "INITIALIZE";
            case 2:
                return "SWITCH_TO_SOURCE_SERVICE";
            case 3:
                return "DECODE_DATA";
            default:
                return "null";
        }
    }

    public static int pagerTypeFromName(String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("FREQUENT")) {
            return 1;
        }
        if (name.equals("FAVORITE")) {
            return 2;
        }
        if (!name.equals("ALL")) {
            // Any other non-null name throws; for example, "RECENT" gives an
            // IllegalArgumentException whose message ends in RECENT.
            throw new IllegalArgumentException("No enum constant id.prinovia.launcher.util.PrinoviaConstants.PagerType.".concat(name));
        }
        return 3;
    }

    @Override
    public Object create(ComponentContainer container) {
        return RegistrarHelpers.scheduler();
    }

    @Override
    public String extract(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer yields the empty string rather than null.
        return installerPackageName != null ? RegistrarHelpers.safeValue(installerPackageName) : "";
    }
}
