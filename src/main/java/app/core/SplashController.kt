package app.core

/** The step waiting for the splash layout to go; the main activity clears it when it is created. */
object SplashController {
    @JvmField
    var pending: Runnable? = null
}
