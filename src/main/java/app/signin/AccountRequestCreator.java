/*
 * Reads an AccountRequest back from a Parcel, walking tagged fields up to an end bound and
 * building the request from whatever version and account it found.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import account.AccountInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountRequestCreator implements Parcelable.Creator {
    public AccountRequestCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.m(parcel);
        int version = 0;
        AccountInfo account = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header pick the field, so order in the parcel does not
            // matter. A missing field leaves version 0 or account null, and other ids go to
            // SafeParcelReader.l.
            switch ('\uffff' & header) {
                case 1:
                    version = SafeParcelReader.i(parcel, header);
                    break;
                case 2:
                    account = SafeParcelReader.b(parcel, header, AccountInfo.CREATOR);
                    break;
                default:
                    SafeParcelReader.l(parcel, header);
            }
        }

        SafeParcelReader.f(parcel, end);
        return new AccountRequest(version, account);
    }

    public final Object[] newArray(int size) {
        return new AccountRequest[size];
    }
}
