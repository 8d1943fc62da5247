/*
 * Rebuilds a ConnectionResponse from a Parcel by reading tagged fields up to an end bound. It
 * passes the collected version, outcome and resolution to the three-argument constructor.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.k_2;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import connection.ConnectionOutcome;

public final class ConnectionResponseCreator implements Parcelable.Creator {
    public ConnectionResponseCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.m(parcel);
        // A field missing from the parcel keeps its default here: version 0, null outcome or null
        // resolution.
        ConnectionOutcome connectionResult = null;
        int version = 0;
        k_2 resolution = null;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Fields are matched by the low 16 bits of the header, so their order is free. A
            // repeated id keeps the last value, and ids other than 1 to 3 go to
            // SafeParcelReader.l.
            switch ('\uffff' & header) {
                case 1:
                    version = SafeParcelReader.i(parcel, header);
                    break;
                case 2:
                    connectionResult = (ConnectionOutcome) SafeParcelReader.b(parcel, header, ConnectionOutcome.CREATOR);
                    break;
                case 3:
                    resolution = (k_2) SafeParcelReader.b(parcel, header, k_2.CREATOR);
                    break;
                default:
                    SafeParcelReader.l(parcel, header);
            }
        }

        SafeParcelReader.f(parcel, end);
        return new ConnectionResponse(version, connectionResult, resolution);
    }

    public final Object[] newArray(int size) {
        return new ConnectionResponse[size];
    }
}
