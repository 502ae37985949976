package app.core

/** Spins the refresh indicator of [fragment] while its subscriptions load ([loading]). */
class SubscriptionsPostRunnable(val fragment: SubscriptionsFragment, val loading: Boolean) : Runnable {
    override fun run() {
        fragment.swipeRefresh.isRefreshing = loading
    }
}
