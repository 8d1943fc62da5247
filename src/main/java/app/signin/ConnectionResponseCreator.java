package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zav;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import connection.ConnectionOutcome;

public final class ConnectionResponseCreator implements Parcelable.Creator {
    public ConnectionResponseCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields leave the outcome and resolution null and the version 0.
        ConnectionOutcome connectionResult = null;
        int version = 0;
        zav resolution = null;

        // Reads fields until end; any id other than 1 to 3 is skipped.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ('\uffff' & header) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    connectionResult = (ConnectionOutcome) SafeParcelReader.createParcelable(parcel, header, ConnectionOutcome.CREATOR);
                    break;
                case 3:
                    resolution = (zav) SafeParcelReader.createParcelable(parcel, header, zav.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Confirms parsing stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionResponse(version, connectionResult, resolution);
    }

    public final Object[] newArray(int size) {
        return new ConnectionResponse[size];
    }
}
