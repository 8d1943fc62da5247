/*
 * Rebuilds a GoogleSignInAccount from a Parcel. createFromParcel reads tagged fields one by one up
 * to an end position and keeps each in a local variable. When the loop ends, it passes all twelve
 * values to the account constructor. newArray supplies typed arrays of the same class.
 */
package app.auth;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    public GoogleSignInAccountCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        // The loop below stops at this bound, and the same bound is handed to SafeParcelReader.f
        // once the loop has finished.
        int end = SafeParcelReader.m(parcel);
        int versionCode = 0;
        long expirationTimeSecs = 0L;
        // Every field starts at 0, 0L or null, so a field id that never appears in the parcel
        // leaves that default in the built account.
        String id = null;
        String idToken = id;
        String email = id;
        String displayName = id;
        String serverAuthCode = id;
        String obfuscatedIdentifier = id;
        String givenName = id;
        String familyName = id;
        Uri photoUrl = null;
        ArrayList grantedScopes = null;

        // Fields may arrive in any order because the switch picks the target by id; if an id
        // repeats, the later value overwrites the earlier one.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header choose the field: a header of 0x00030007 masks to
            // 7 and fills serverAuthCode.
            switch('\uffff' & header) {
                case 1:
                    versionCode = SafeParcelReader.i(parcel, header);
                    break;
                case 2:
                    id = SafeParcelReader.c(parcel, header);
                    break;
                case 3:
                    idToken = SafeParcelReader.c(parcel, header);
                    break;
                case 4:
                    email = SafeParcelReader.c(parcel, header);
                    break;
                case 5:
                    displayName = SafeParcelReader.c(parcel, header);
                    break;
                case 6:
                    photoUrl = (Uri)SafeParcelReader.b(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    serverAuthCode = SafeParcelReader.c(parcel, header);
                    break;
                case 8:
                    expirationTimeSecs = SafeParcelReader.j(parcel, header);
                    break;
                case 9:
                    obfuscatedIdentifier = SafeParcelReader.c(parcel, header);
                    break;
                case 10: {
                    Parcelable.Creator<Scope> creator = Scope.CREATOR;
                    int size = SafeParcelReader.k(parcel, header);
                    int dataPosition = parcel.dataPosition();
                    // The scope list is read by hand. A zero size yields a null list, not an empty
                    // one. Otherwise the read position is then set to the recorded start plus
                    // size, so the next header is read right after this field however much
                    // createTypedArrayList consumed; for example, start 100 and size 40 resume at
                    // 140.
                    if (size == 0) {
                        grantedScopes = null;
                        break;
                    }
                    grantedScopes = parcel.createTypedArrayList(creator);
                    parcel.setDataPosition(dataPosition + size);
                    break;
                }
                case 11:
                    givenName = SafeParcelReader.c(parcel, header);
                    break;
                case 12:
                    familyName = SafeParcelReader.c(parcel, header);
                    break;
                // Ids with no case here, such as 13, are passed to SafeParcelReader.l with their
                // header instead of stopping the loop.
                default:
                    SafeParcelReader.l(parcel, header);
            }
        }

        SafeParcelReader.f(parcel, end);
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    /**
     * Returns an array typed as GoogleSignInAccount[] even though the declared return type is
     * Object[].
     */
    public final Object[] newArray(int size) {
        return new GoogleSignInAccount[size];
    }
}
