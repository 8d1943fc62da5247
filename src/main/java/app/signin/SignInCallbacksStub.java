/*
 * Sets up a BinderStub with the ISignInCallbacks descriptor and exposes it as a
 * ChannelListNavigator.
 */
package app.signin;

import binder.BinderStub;

public abstract class SignInCallbacksStub extends BinderStub implements ChannelListNavigator {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }


}
