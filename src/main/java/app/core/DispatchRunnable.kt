/*
 * Runs its payload as a function when type is 1; for any other type, casts it to
 * PushCenterMainFragment and shows a PushChannelsFragment.
 */
package app.core

class DispatchRunnable(
    private val payload: Any,
    private val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            1 -> (payload as () -> Any?).invoke()
            else -> FragmentNavigation.forFragment(payload as PushCenterMainFragment).show(
                PushChannelsFragment(),
                7,
            )
        }
    }
}
