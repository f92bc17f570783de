package auth.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import y2.b_2;

/**
 * Rebuilds a GoogleSignInAccount from a field-tagged parcel. Fields may arrive in any order, and
 * any field that is absent keeps the default set below.
 */
public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        ArrayList arrayList = null;
        String str7 = null;
        String str8 = null;
        long j = 0;
        // The loop runs until the data position reaches l, and l is checked again by b_2.e after
        // the loop.
        int l = b_2.l(parcel);
        while (parcel.dataPosition() < l) {
            int header = parcel.readInt();
            // The cast to char keeps only the low 16 bits of the header, which pick the field id 1
            // to 12.
            switch ((char) header) {
                case 1:
                    i = b_2.h(header, parcel);
                    break;

                case 2:
                    str = b_2.c(header, parcel);
                    break;

                case 3:
                    str2 = b_2.c(header, parcel);
                    break;

                case 4:
                    str3 = b_2.c(header, parcel);
                    break;

                case 5:
                    str4 = b_2.c(header, parcel);
                    break;

                case 6:
                    uri = b_2.b(parcel, header, Uri.CREATOR);
                    break;

                case 7:
                    str5 = b_2.c(header, parcel);
                    break;

                case 8:
                    j = b_2.i(header, parcel);
                    break;

                case 9:
                    str6 = b_2.c(header, parcel);
                    break;

                case 10: {
                    // A zero size means the list was written as null
                    int size = b_2.j(header, parcel);
                    int dataPosition = parcel.dataPosition();
                    if (size == 0) {
                        arrayList = null;
                        break;
                    }
                    arrayList = parcel.createTypedArrayList(ScopeStandIn.CREATOR);
                    // Jump to exactly the declared end of the field, whatever the list read
                    // consumed, so the next header is read from the right place.
                    parcel.setDataPosition(dataPosition + size);
                    break;
                }

                case 11:
                    str7 = b_2.c(header, parcel);
                    break;

                case 12:
                    str8 = b_2.c(header, parcel);
                    break;

                // Ids outside 1 to 12 match no case and go to b_2.k with their header.
                default:
                    b_2.k(header, parcel);
                    break;
            }
        }
        b_2.e(l, parcel);
        // Arguments follow field ids 1 to 12 in order, so the long from field 8 sits between the
        // values of fields 7 and 9.
        return new SignInAccountStandIn(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignInAccountStandIn[i];
    }
}
