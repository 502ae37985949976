package app.core

import de.talnolor.data.Location
import de.talnolor.data.MyCalendar

/** The screens a request or a location opens: the departures of a departures request, with their menu; a location's information. */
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

    /** The screen of [location] that [message] names: its information (INFO) or its departures/arrivals. */
    @JvmStatic
    fun createScreen(message: MessageInfo, location: Location, offline: Boolean?): ScreenFragment =
        if (message.mode == MessagePriority.INFO) TariffListScreen.newInstance(location)
        else createScreen(message, message.request ?: StationBoardRequest(location, MyCalendar(), message.mode == MessagePriority.DEPARTURE), false, offline)

    @JvmStatic
    fun create(message: Any?, request: StationBoardRequest, grouped: Boolean, offline: Boolean?): ScreenFragment =
        createScreen(message, request, grouped, offline)
}
