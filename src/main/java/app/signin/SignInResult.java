/*
 * Parcels a sign-in outcome as a version, a result code and an optional Intent, written as fields
 * 1 to 3, and reports a Status from the result code.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import api.StatusResult;
import com.google.android.gms.common.api.Status;
import parcelable.ParcelableBase;
import util.RecyclerViewUtils;

public final class SignInResult extends ParcelableBase implements StatusResult {
    public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();
    public final int version;
    public int resultCode;
    public Intent data;

    /**
     * Defaults to version 2, result code 0 and no Intent, so getStatus takes the code-0 branch.
     */
    public SignInResult() {
        this.version = 2;
        this.resultCode = 0;
        this.data = null;
    }

    @Override
    public final Status getStatus() {
        // Only code 0 maps to Status.p; every other code, negative ones included, maps to
        // Status.r.
        return this.resultCode == 0 ? Status.p : Status.r;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        int headerPosition = RecyclerViewUtils.beginObject(dest, 20293);
        int value = this.version;
        RecyclerViewUtils.writeHeader(dest, 1, 4);
        dest.writeInt(value);
        value = this.resultCode;
        RecyclerViewUtils.writeHeader(dest, 2, 4);
        dest.writeInt(value);
        RecyclerViewUtils.writeParcelable(dest, 3,  data, flags, false);
        RecyclerViewUtils.endObject(dest, headerPosition);
    }

    public SignInResult(int version, int resultCode, Intent data) {

        this.version = version;
        this.resultCode = resultCode;
        this.data = data;
    }
}
