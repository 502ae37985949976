package de.talnolor.main

import android.content.Intent
import android.os.Looper
import de.talnolor.app.menu.NavigationAction
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the launcher as the system does and turns the main looper until its first screen shows. */
fun launch(intent: Intent? = null): ActivityController<TalnolorApp> {
    val controller = (if (intent == null) Robolectric.buildActivity(TalnolorApp::class.java) else Robolectric.buildActivity(TalnolorApp::class.java, intent)).setup()
    awaitValue { controller.get().viewNavigation?.mainContainerFragment }
    return controller
}

/** Turns the main looper until [read] gives a value. */
fun <T> awaitValue(read: () -> T?): T {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        Thread.sleep(20)
    }
    error("timed out")
}

/** Chooses [action] as the menus do and returns the screen it shows. */
inline fun <reified T> TalnolorApp.open(action: NavigationAction): T {
    action.execute(this)
    return awaitValue { viewNavigation?.mainContainerFragment as? T }
}
