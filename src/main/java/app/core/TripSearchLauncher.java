/*
 * Stores a trip request and shows it in the trip planner. If a planner is already on screen it is
 * reconfigured; otherwise a new one is opened.
 */
package app.core;

import androidx.annotation.NonNull;

import de.talnolor.app.AppPrefs;
import de.talnolor.app.MainConfig;
import de.talnolor.planner.TripPlannerConfiguration;

public final class TripSearchLauncher {
    public static void startSearch(@NonNull ViewNavigation viewNavigation, ConnectionRequestParams requestParams, int mode) {
        boolean autostartSearch = false;
        // Every mode except 2 overwrites the given settings and departure with those of the stored
        // request, so mode 2 alone keeps the caller's values.
        if (mode != 2) {
            RequestOptions storedRequest = ConnectionRequestStore.getRequest();
            requestParams.applySettings(storedRequest.settings, false);
            requestParams.departure = storedRequest.departure;
        }

        // Only mode 3 opens the planner without starting the search; for example, mode 2 keeps the
        // caller's settings and still starts automatically.
        if (mode != 3) {
            autostartSearch = true;
        }

        boolean offline = AppPrefs.getInstance().isOfflineMode();
        ScreenFragment currentScreen = viewNavigation.getCurrentScreen();
        // When request options are not to be stored and the planner is showing, only the stations
        // and extras are copied onto the cached request. The planner's other current options stay
        // as they are.
        if (!MainConfig.instance.getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true) && (currentScreen instanceof TripPlannerView)) {
            ConnectionRequestParams cachedRequest = ConnectionRequestStore.getRequest();
            cachedRequest.departureStation = requestParams.departureStation;
            cachedRequest.arrivalStation = requestParams.arrivalStation;
            cachedRequest.setExtras(requestParams.extras);
            requestParams = cachedRequest;
        }

        // The request is stored before the planner is configured or opened.
        ConnectionRequestStore.setRequest(requestParams);

        TripPlannerView.TripPlannerLauncher launcher = new TripPlannerView.TripPlannerLauncher();
        TripPlannerConfiguration config = launcher.configuration;
        config.setAutoStartSearch(autostartSearch);
        config.setOffline(offline);

        if (currentScreen instanceof TripPlannerView) {
            ((TripPlannerView) currentScreen).applyConfiguration(config);
        } else {
            launcher.openView(viewNavigation);
        }
    }
}
