package app.core

/**
 * Supplies the loaded status for the given screen.
 */
class LoadedScreenSupplier(private val screen: NetworkMapFragment) : Function0<ScreenResult.ResultStatus> {
    /**
     * Always reports Loaded, with a new instance on each call.
     */
    override fun invoke(): ScreenResult.ResultStatus {
        return ScreenResult.ResultStatus.Loaded(screen)
    }
}
