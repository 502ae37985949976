package de.talnolor.openid

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.core.ProviderRegistry
import app.core.TicketWebScreen
import app.core.ValueResolver
import de.talnolor.android.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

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

/**
 * The sign-in of the stand-in ([OpenIdSignIn]) that the web shop asks for under
 * "de.talnolor.auth.LOGIN": shows its login screen ([OpenIdLoginDialog]) over the shop and returns
 * once that has signed in or was cancelled.
 */
object OpenIdLogin : ValueResolver<suspend (TicketWebScreen) -> Unit> {
    override fun getKey(): String = "de.talnolor.auth.LOGIN"

    override suspend fun getValue(context: Context?, args: Bundle?): suspend (TicketWebScreen) -> Unit = { screen ->
        val dialog = OpenIdLoginDialog()
        suspendCancellableCoroutine { done ->
            dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && done.isActive) done.resume(Unit)
            })
            dialog.show(screen.childFragmentManager, "loginScreen")
        }
    }
}
