/*
 * Sends startSignIn to a remote binder: it packs the interface token, the request and the
 * callbacks into a Parcel, transacts, and checks the reply.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderHelper;
import binder.BinderStub;

public final class SignInServiceProxy implements SignInService, IInterface {
    public final IBinder binder;

    public SignInServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    public final IBinder asBinder() {
        return this.binder;
    }

    public final void startSignIn(AccountRequest request, ChannelListNavigator callbacks) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.signin.internal.ISignInService");
        int marker = BinderHelper.loadMarker;
        data.writeInt(1);
        request.writeToParcel(data, 0);
        // callbacks must be a BinderStub, because it is cast to one before being written as a
        // strong binder.
        data.writeStrongBinder((BinderStub)callbacks);
        Parcel reply = Parcel.obtain();

        try {
            this.binder.transact(12, data, reply, 0);
            // readException rethrows an exception the remote side wrote into the reply, and the
            // finally block recycles both parcels whether or not the call throws.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }

    }
}
