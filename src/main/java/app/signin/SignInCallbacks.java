/*
 * Gives a concrete, instantiable form of SignInCallbacksStub that adds nothing to it.
 */
package app.signin;

public class SignInCallbacks extends SignInCallbacksStub {}
