package app.core

/** The back key on the verify screen: the caller gets a cancelled result, then the screen closes as usual. */
class LocationVerifyBackInterceptor(private val fragment: LocationVerifyFragment) : ScreenFragment.BackInterceptor {
    override fun run(): Boolean {
        fragment.sendResult(null, true)
        return false
    }
}
