/*
 * Holds a version, a ConnectionOutcome and an optional k_2 for parceling; writeToParcel writes
 * them as fields 1, 2 and 3, which ConnectionResponseCreator reads back by the same ids.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.k_2;
import connection.ConnectionOutcome;
import parcelable.ParcelableBase;
import util.RecyclerViewUtils;

public final class ConnectionResponse extends ParcelableBase {
    public static final Parcelable.Creator<ConnectionResponse> CREATOR = new ConnectionResponseCreator();
    public final int version;
    public final ConnectionOutcome connectionResult;
    public final k_2 resolution;

    /**
     * The no-argument form sets version 1, an outcome built from fixed arguments and a null
     * resolution.
     */
    public ConnectionResponse()  {
        ConnectionOutcome connectionResult = new ConnectionOutcome(8, null);
        this.version =1;
        this.connectionResult = connectionResult;
        this.resolution = null;
    }

    public ConnectionResponse(int version, ConnectionOutcome connectionResult, k_2 resolution) {
        this.version = version;
        this.connectionResult = connectionResult;
        this.resolution = resolution;
    }
    public final void writeToParcel(Parcel dest, int flags) {
        int headerPosition = RecyclerViewUtils.beginObject(dest, 20293);
        int value = this.version;
        RecyclerViewUtils.writeHeader(dest, 1, 4);
        dest.writeInt(value);
        RecyclerViewUtils.writeParcelable(dest, 2, connectionResult, flags, false);
        // resolution may be null, as the no-argument constructor leaves it, and it is still handed
        // to writeParcelable as field 3.
        RecyclerViewUtils.writeParcelable(dest, 3,  resolution, flags, false);
        RecyclerViewUtils.endObject(dest, headerPosition);
    }

}
