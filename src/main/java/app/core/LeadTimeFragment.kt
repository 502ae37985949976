package app.core

/**
 * The lead-time screen of a push subscription. The screens of a subscription's steps report to
 * the screens of their view model scope under [resultKey].
 */
open class LeadTimeFragment : ScreenFragment() {
    companion object {
        /** The key of a result meant for the screens of the scope. */
        @JvmStatic
        fun resultKey(scope: String, key: String): String = "$scope.$key"
    }
}
