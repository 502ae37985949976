package app.core

/** Frees the refresher's job slot when its refresh loop ends. */
class LiveMapRefreshFinished(private val refresher: LiveMapRefresher) : () -> Unit {
    override fun invoke() {
        refresher.refreshJob.job = null
    }
}
