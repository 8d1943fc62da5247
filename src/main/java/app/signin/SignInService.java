/*
 * Declares the one remote call that starts sign-in with an AccountRequest and a callbacks object.
 */
package app.signin;

import android.os.IInterface;
import android.os.RemoteException;

public interface SignInService extends IInterface {
    void startSignIn(AccountRequest accountRequest, ChannelListNavigator callbacks) throws RemoteException;
}
