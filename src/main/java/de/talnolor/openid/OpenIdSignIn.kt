package de.talnolor.openid

import android.content.Context
import android.os.Bundle
import app.core.ProviderRegistry
import app.core.ValueResolver
import de.talnolor.android.R

/**
 * Stand-in for the OpenID sign-in module (a sign-in service, not rebuilt here). Signing in hands
 * the token of the one test user (string haf_openid_test_user_token); from then on the token is
 * provided under "de.talnolor.auth.TOKEN", the key the sales platform client and the web shop ask.
 */
object OpenIdSignIn : ValueResolver<String> {
    override fun getKey(): String = "de.talnolor.auth.TOKEN"

    @Volatile
    private var token: String? = null

    fun signIn(context: Context) {
        token = context.getString(R.string.haf_openid_test_user_token)
        ProviderRegistry.register(this)
    }

    fun signOut() {
        token = null
    }

    override suspend fun getValue(context: Context?, args: Bundle?): String? = token
}
