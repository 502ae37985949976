package app.core

/** Frees the journey controller's job slot when its marker loop ends. */
class JourneyRefreshFinished(private val controller: LiveMapJourneyController) : () -> Unit {
    override fun invoke() {
        controller.refreshJob.job = null
    }
}
