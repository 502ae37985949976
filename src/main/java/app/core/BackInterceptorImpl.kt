package app.core

/**
 * The back key on the location search: the caller gets a cancelled result, then the screen closes
 * as usual.
 */
class BackInterceptorImpl(private val fragment: LocationSearchFragment) : ScreenFragment.BackInterceptor {
    override fun run(): Boolean {
        fragment.returnResult(null, true)
        return false
    }
}
