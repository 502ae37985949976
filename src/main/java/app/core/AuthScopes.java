/*
 * Holds the sign-in API builder as a constant, created once when the class is loaded; the other
 * objects built in the static block are not kept.
 */
package app.core;

import com.google.android.gms.common.api.Scope;

public final class AuthScopes {

    public static final AuthClientBuilder SIGN_IN_API;

    static {
        new Handle.Key<>();
        new Handle.Key<>();
        SIGN_IN_API = new AuthClientBuilder();
        new SignInClientBuilder();
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
