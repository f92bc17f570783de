package auth.signin;

import android.os.Parcel;
import android.os.Parcelable;

import y2.b_2;

/**
 * Stand-in for Play services' Scope (named apart from the real class): an OAuth scope, read from
 * its tagged parcel (field 1 version, field 2 scope URI) as the real creator reads it.
 */
public final class ScopeStandIn {
    public static final Parcelable.Creator<ScopeStandIn> CREATOR = new Parcelable.Creator<ScopeStandIn>() {
        @Override
        public ScopeStandIn createFromParcel(Parcel parcel) {
            int end = b_2.l(parcel);
            int versionCode = 0;
            String scopeUri = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                switch ((char) header) {
                    case 1:
                        versionCode = b_2.h(header, parcel);
                        break;
                    case 2:
                        scopeUri = b_2.c(header, parcel);
                        break;
                    default:
                        b_2.k(header, parcel);
                        break;
                }
            }
            b_2.e(end, parcel);
            return new ScopeStandIn(versionCode, scopeUri);
        }

        @Override
        public ScopeStandIn[] newArray(int size) {
            return new ScopeStandIn[size];
        }
    };

    public final int versionCode;
    public final String scopeUri;

    public ScopeStandIn(int versionCode, String scopeUri) {
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }
}
