/*
 * Sets both the user-authentication timeout and the allowed authenticator types on a keystore
 * key-spec builder in one call.
 */
package app.core;

import android.security.keystore.KeyGenParameterSpec;

public final class KeyGenParameterSpecHelper {
    public static void applyAuthenticationParameters(KeyGenParameterSpec.Builder builder, int timeout, int authenticators) {
        builder.setUserAuthenticationParameters(timeout, authenticators);
    }
}
