package de.rendavia.mticket

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import app.core.AuthHeader
import app.core.AuthProvider
import app.core.ClientConfig
import app.core.ConfigInitializer
import app.core.LoginRequestHandlerImpl
import app.core.MobileServiceKtorClient
import de.rendavia.mobileservice.login.dto.AuthorizationCredentialsDto
import de.rendavia.mobileservice.login.dto.LoginRequestDto
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.login.Authorization
import de.talnolor.main.TalnolorApp
import java.time.Instant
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

    /** A client that logs in as the stub's customer (what the native login, which the licence refuses, would keep in the session). */
    fun customerClient(): MobileServiceKtorClient {
        val auth = mutableListOf<AuthHeader>()
        val client = MobileServiceKtorClient(ClientConfig("http", "127.0.0.1", PORT, "test", "device-1", "key"), { Instant.now() }, { "de" },
            object : AuthProvider {
                override suspend fun getAuth() = auth.toList()
            })
        val header = runBlocking { login(client) }.value.authorizationTypes.single().header
        auth += AuthHeader(header.name, "${header.type} ${header.value}")
        return client
    }

    /** The shop's next screen of [type] takes [viewModel] (one made with the customer's client) instead of making its own. */
    fun <F : Fragment> useViewModel(activity: FragmentActivity, type: Class<F>, viewModel: ViewModel) =
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                if (type.isInstance(f)) f.viewModelStore.put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + viewModel.javaClass.canonicalName, viewModel)
            }
        }, true)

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
