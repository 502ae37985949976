package app.core;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * One receiver of the app's tracking calls (Webbug hands each call to every registered one).
 */
public interface TrackingHandler {
    void startSession();

    void endSession();

    void trackEvent(String key, HashMap map);

    void trackWildcardEvent(String key, String value, HashMap map);

    void trackScreen(String key, HashMap map, Activity activity);

    void trackExternalEvent(Activity activity, String prefix, String value, Map<String, String> map);

    void trackExternalEventInBackground(String prefix, String value, Map<String, String> map);
}
