/*
 * Binder proxy for the Google Play services sign-in service, handing the binder and that interface
 * descriptor to the base proxy.
 */
package app.core;

import android.os.IBinder;

public final class SignInServiceProxy extends BinderInterfaceProxy {
    public SignInServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }
}
