/*
 * Journey details screen for the user's own train. Tapping a stop pushes a station board for that
 * stop at the stop's effective time. The time's date is the journey's departure date when there is
 * one, and today otherwise. Flags from MainConfig and AppSettings decide whether feeder and
 * fetcher data are attached and whether "use as departure" is offered. "Take as my train" is never
 * offered.
 */
package app.core;

import androidx.annotation.NonNull;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.Stop;

public class MyTrainScreen extends JourneyDetailsScreen implements MyTrainOptions {
    public static final int DEFAULT_FLAG = 0;

    public MyTrainScreen() {
        setTitle(R.string.haf_nav_title_mytrain);
    }

    @NonNull
    public final MyCalendar getTimeForStop(Stop stop, boolean departure) {
        // Starts as the current time, which supplies both the fallback time of day and the
        // fallback date.
        MyCalendar myCalendar = new MyCalendar();
        int effectiveTime = ConnectionUtils.getEffectiveTime(stop, departure);
        // A negative effective time means none is available, so the current time of day is used
        // instead.
        if (effectiveTime < 0) {
            effectiveTime = myCalendar.getTimeInt();
        }
        // The journey's departure date replaces today, so a journey on another day gets that day's
        // date.
        MyCalendar departureDate = this.journey.getStops().getDepartureDate();
        if (departureDate != null) {
            myCalendar = departureDate;
        }
        return myCalendar.withTime(effectiveTime);
    }

    public final void showStopInfo(Stop stop, boolean departure) {
        StationBoardRequest departureRequestParams = new StationBoardRequest(stop.getLocation(), getTimeForStop(stop, departure), departure);
        // Only when this config flag is set does the request carry the journey as feeder and the
        // stop as fetcher.
        if (MainConfig.instance.getBoolean("LOCATIONINFO_SHOW_FEEDER_AND_FETCHER", false)) {
            departureRequestParams.feeder = this.journey;
            departureRequestParams.fetcher = stop;
        }
        ScreenFragment screen = ScreenFactory.create(null, departureRequestParams, false, isOfflineJourney());
        FragmentNavigation.from(this).push(screen, 7);
    }

    @Override // app.core.JourneyDetailsScreen
    @NonNull
    public final JourneyDetailsAdapter.StopClickListener createCallback() {
        return new MyTrainStopClickListener(this);
    }

    @Override
    public final boolean canUseAsDeparture() {
        return AppSettings.instance.getBoolean("MY_TRAIN_SHOW_USE_AS_DEPARTURE", false);
    }

    @Override
    public final boolean shouldShowTakeAsMyTrain() {
        return false;
    }
}
