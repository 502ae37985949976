package app.core

/**
 * Applies the given height to the owner's content view and then invokes the owner's optional callback.
 */
class HeightUpdater(private val forOwner : HeightOwner, private val toHeight : Int) : Runnable {
    /**
     * The callback runs only after the height has been assigned. A null callback is skipped.
     */
    override fun run() {
        forOwner.contentView.layoutParams.height = toHeight
        forOwner.contentView.requestLayout()
        forOwner.onFinished?.invoke()
    }
}
