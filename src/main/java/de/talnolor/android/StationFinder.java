/*
 * Activity that, when started with the ACTION_GET_STOP intent, runs a stop-search flow instead of
 * the normal start screen and answers the caller through setResult. handleLaunchIntent sets the
 * navigation stack and runs StationFinderLocationTask through AppUtils.runOnUiThreadAndWait, and
 * onCreate registers StationFinderResultListener for the "stationFinderLocation" fragment result.
 */
package de.talnolor.android;

import android.content.Intent;
import android.os.Bundle;

import de.talnolor.app.dataflow.FragmentResultManager;
import de.talnolor.main.TalnolorApp;
import de.talnolor.utils.AppUtils;

import app.core.StationFinderAction;
import app.core.StationFinderLocationTask;
import app.core.StationFinderResultListener;
import app.core.StackNavigator;

public class StationFinder extends TalnolorApp {
    /**
     * Static, so the same StationFinderAction is reused by every later ACTION_GET_STOP launch in
     * the process, even after this activity is recreated.
     */
    public static StationFinderAction stationFinderResult;

    @Override
    public final boolean handleLaunchIntent() {
        Intent intent = getIntent();
        if (intent == null || intent.getAction() == null || !"de.talnolor.android.ACTION_GET_STOP".equals(intent.getAction())) {
            return false;
        }
        StackNavigator viewNavigationProvider = this.viewNavigation;
        StationFinderAction action = stationFinderResult;
        if (action == null) {
            action = new StationFinderAction();
            stationFinderResult = action;
        }
        viewNavigationProvider.defaultStack = action;
        // This is what the caller receives unless a picked stop later
        // overwrites the result.
        setResult(RESULT_CANCELED, new Intent());
        // Clearing the action makes later handleLaunchIntent calls on this intent return false and
        // isDefaultIntent return true, so the request is handled once.
        intent.setAction(null);
        // filter.currentPos defaults to false when absent; showhint and showtitle are passed as
        // null when the caller did not set them.
        AppUtils.runOnUiThreadAndWait(new StationFinderLocationTask(this, intent.getBooleanExtra("filter.currentPos", false), intent.getStringExtra("showhint"), intent.getStringExtra("showtitle")));
        return true;
    }

    @Override
    public final boolean isDefaultIntent() {
        Intent intent = getIntent();
        return intent == null || !"de.talnolor.android.ACTION_GET_STOP".equals(intent.getAction());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FragmentResultManager.INSTANCE.registerListener("stationFinderLocation", this, new StationFinderResultListener(this));
    }
}
