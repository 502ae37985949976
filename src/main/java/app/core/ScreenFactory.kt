package app.core

/** The screens a request opens: the departures of a departures request, with their menu. */
object ScreenFactory {

    /**
     * The departures of [request]: its station, time and direction; [grouped] shows them grouped by line and
     * direction, [offline] searches on the device only.
     */
    @JvmStatic
    fun createScreen(message: Any?, request: StationBoardRequest, grouped: Boolean, offline: Boolean?): ScreenFragment =
        AppMenuFragment().apply {
            arguments = StationTableResultScreen.ArgumentsBuilder.create(
                request.isDeparture,
                requireNotNull(request.startLocation),
                request.requestDate,
                AppSettings.instance.getBoolean("STATIONTABLE_COUNTDOWN_DEPARTURES", false),
                grouped,
                offline == true,
            )
        }

    @JvmStatic
    fun create(message: Any?, request: StationBoardRequest, grouped: Boolean, offline: Boolean?): ScreenFragment =
        createScreen(message, request, grouped, offline)
}
