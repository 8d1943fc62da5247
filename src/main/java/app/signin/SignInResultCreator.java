/*
 * Rebuilds a SignInResult from a Parcel by reading tagged fields up to an end bound. It passes
 * version, result code and Intent to the three-argument constructor.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResultCreator implements Parcelable.Creator {
    public SignInResultCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.m(parcel);
        Intent data = null;
        int resultCode = 0;
        int version = 0;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header select the field. A missing result code stays 0,
            // which getStatus treats like the default result, and unknown ids go to
            // SafeParcelReader.l.
            switch ('\uffff' & header) {
                case 1:
                    version = SafeParcelReader.i(parcel, header);
                    break;
                case 2:
                    resultCode = SafeParcelReader.i(parcel, header);
                    break;
                case 3:
                    data = SafeParcelReader.b(parcel, header, Intent.CREATOR);
                    break;
                default:
                    SafeParcelReader.l(parcel, header);
            }
        }

        SafeParcelReader.f(parcel, end);
        return new SignInResult(version, resultCode, data);
    }

    public final Object[] newArray(int size) {
        return new SignInResult[size];
    }
}
