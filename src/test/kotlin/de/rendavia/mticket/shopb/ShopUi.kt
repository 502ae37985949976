package de.rendavia.mticket.shopb

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.ConfigInitializer
import app.core.LoginRequestHandlerImpl
import app.core.MobileServiceKtorClient
import de.rendavia.mobileservice.login.dto.AuthorizationCredentialsDto
import de.rendavia.mobileservice.login.dto.LoginRequestDto
import de.rendavia.mticket.TickeosActivity
import de.rendavia.mticket.TickeosLibrary
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.login.Authorization
import de.talnolor.main.TalnolorApp
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Drives the shop from the launcher: its info screen in the shop's activity, the stub customer's login, the views. */
object ShopUi {
    /** One free port for the process's tests: the shop's client keeps the backend it was built with for the process. */
    val PORT = java.net.ServerSocket(0).use { it.localPort }

    fun openInfoScreen(login: Boolean): TickeosActivity {
        ConfigInitializer.instance.set("TICKEOS_BACKEND_URL", "http://127.0.0.1:$PORT")
        val app = Robolectric.buildActivity(TalnolorApp::class.java).setup().get()
        idle()
        TickeosLibrary.init(app)
        if (login) {
            val answer = runBlocking { login(app) }
            MainComponentLocator.getMainComponent(app).session.login(
                "anna@example.org", answer.value.authorizationTypes.map { Authorization.fromDto(it) }, false)
        }
        TickeosLibrary.showInfoScreen(app, true)
        val shop = Robolectric.buildActivity(TickeosActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        return shop
    }

    suspend fun login(context: Context) = login(MainComponentLocator.getMainComponent(context).networkComponent.client)

    /** The stub customer's login. */
    suspend fun login(client: MobileServiceKtorClient) =
        LoginRequestHandlerImpl(client).login(LoginRequestDto(AuthorizationCredentialsDto("bremen2024", "anna@example.org")))

    fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** Runs the main looper until [done] holds (background work posts its results there), at most 10 s. */
    fun idleUntil(done: () -> Boolean) {
        repeat(500) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** Clicks the innermost clickable view that shows [text]. */
    fun click(view: View, text: String): Boolean {
        if (view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), text) }) return true
        if (!view.hasOnClickListeners() || text !in texts(view)) return false
        view.performClick()
        idle()
        return true
    }
}
