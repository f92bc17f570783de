/*
 * Rebuilds a sign-in account from a Parcel in the SafeParcelable layout. An object header gives
 * the end offset, and each field that follows is a header int plus its payload, read in whatever
 * order it was written. Fields missing from the parcel keep the defaults set at the top, null or
 * zero. The twelve values are then passed to the account constructor in field-id order.
 */
package auth.signin;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int versionCode = 0;
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        ArrayList<Scope> grantedScopes = null;
        String givenName = null;
        String familyName = null;
        long expirationTimeSecs = 0;
        // The loop runs until the data position reaches end, and end is checked again by
        // ensureAtEnd after the loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            // If an id appears twice, the later value overwrites the earlier one.
            int header = parcel.readInt();
            // The field id, 1 to 12, sits in the low 16 bits of the header.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;

                case 2:
                    id = SafeParcelReader.createString(parcel, header);
                    break;

                case 3:
                    idToken = SafeParcelReader.createString(parcel, header);
                    break;

                case 4:
                    email = SafeParcelReader.createString(parcel, header);
                    break;

                case 5:
                    displayName = SafeParcelReader.createString(parcel, header);
                    break;

                case 6:
                    photoUrl = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;

                case 7:
                    serverAuthCode = SafeParcelReader.createString(parcel, header);
                    break;

                case 8:
                    // The expiry is read as a long and stays 0 when the field is absent.
                    expirationTimeSecs = SafeParcelReader.readLong(parcel, header);
                    break;

                case 9:
                    obfuscatedIdentifier = SafeParcelReader.createString(parcel, header);
                    break;

                case 10: {
                    // A zero size means the list was written as null
                    int size = SafeParcelReader.readSize(parcel, header);
                    int dataPosition = parcel.dataPosition();
                    if (size == 0) {
                        grantedScopes = null;
                        break;
                    }
                    grantedScopes = parcel.createTypedArrayList(Scope.CREATOR);
                    // Setting the position to the saved start plus the declared size lands on the
                    // next field header, whatever the list read consumed.
                    parcel.setDataPosition(dataPosition + size);
                    break;
                }

                case 11:
                    givenName = SafeParcelReader.createString(parcel, header);
                    break;

                case 12:
                    familyName = SafeParcelReader.createString(parcel, header);
                    break;

                // Ids outside 1 to 12 match no case and are skipped with their header.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd rejects the parcel unless the reads finished exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInAccountStandIn(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of nulls of the requested length, as Parcel expects from a Creator.
        return new SignInAccountStandIn[i];
    }
}
