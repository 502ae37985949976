package app.core

import android.view.View
import de.talnolor.utils.fadeIn

/** Fades the map planner's trip search button back in once the request header has made room. */
class HeaderRevealRunnable(private val button: View) : Runnable {
    override fun run() {
        button.fadeIn()
    }
}
