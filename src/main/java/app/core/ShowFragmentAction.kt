package app.core

/**
 * Puts [fragment] into the main container when the operation is built.
 */
class ShowFragmentAction(private val fragment: ScreenFragment) : () -> ResultStatus {
    override fun invoke(): ResultStatus = ResultStatus.Shown(fragment)
}
