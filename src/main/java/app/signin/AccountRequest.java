/*
 * Carries a version number and an AccountInfo across a Parcel; writeToParcel writes them as fields
 * 1 and 2, the ids AccountRequestCreator reads back.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import account.AccountInfo;
import parcelable.ParcelableBase;
import util.RecyclerViewUtils;

public final class AccountRequest extends ParcelableBase {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();
    public final int version;
    public final AccountInfo account;

    public AccountRequest(int version, AccountInfo account) {
        this.version = version;
        this.account = account;
    }

    /**
     * Field ids 1 and 2 here must stay equal to the case labels in AccountRequestCreator for the
     * values to be read back.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        int headerPosition = RecyclerViewUtils.beginObject(dest, 20293);
        int value = this.version;
        RecyclerViewUtils.writeHeader(dest, 1, 4);
        dest.writeInt(value);
        RecyclerViewUtils.writeParcelable(dest, 2,  account, flags, false);
        RecyclerViewUtils.endObject(dest, headerPosition);
    }

    /**
     * Fixes version at 1 for callers that supply only the account.
     */
    public AccountRequest(AccountInfo account) {
        this.version = 1;
        this.account = account;
    }
}
