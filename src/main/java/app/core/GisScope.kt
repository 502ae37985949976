package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The scope of the app's background work that outlives screens (route geometry, expiry of
 * stored connections, link resolution).
 */
object GisScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default

    @JvmStatic
    val scope: CoroutineScope get() = this

    /** The scope itself, under the name the home modules launch in. */
    @JvmStatic
    val DEFAULT: CoroutineScope get() = this
}

/** The same background scope under the name the map's connection loading uses. */
typealias BackgroundScope = GisScope
