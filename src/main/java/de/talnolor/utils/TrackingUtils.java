package de.talnolor.utils;

import androidx.annotation.NonNull;

import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.JourneyPushAbo;
import de.talnolor.tracking.Webbug;
import de.talnolor.tracking.data.TrackingParam;

import app.core.AppSettings;
import app.core.PushAbo;
import app.core.ReminderSettings;

import java.util.List;

public class TrackingUtils {

    /**
     * Gets the proper tracking event for the given alarm changed state.
     *
     * @param state the new state
     * @return the tracking event
     */
    public static String getSubscriptionEvent(int state) {
        String event;
        // Only 1, 2 and 4 are mapped. Any other state gives an empty event name, which the track
        // methods below still send.
        switch (state) {
            case 1:
                event = "subscription-added";
                break;
            case 2:
                event = "subscription-edited";
                break;
            case 4:
                event = "subscription-deleted";
                break;
            default:
                event = "";
        }
        return event;
    }

    /**
     * The function converts tracking parameters from list to an array.
     *
     * @param params list of tracking params
     * @return array of converted tracking params
     */
    @NonNull
    public static Webbug.TrackingParam2[] convertParamsToArray(List<TrackingParam> params) {
        // The list must not be null. The array keeps the list order.
        Webbug.TrackingParam2[] paramArray = new Webbug.TrackingParam2[params.size()];
        for (int i = 0; i < params.size(); i++) {
            TrackingParam param = params.get(i);
            paramArray[i] = new Webbug.TrackingParam2(param.getName(), param.getValue());
        }
        return paramArray;
    }

    /**
     * This method returns a tracking type value for the given type identifier.
     *
     * @param type the tab type identifier
     * @return the corresponding tracking type value for the given type
     */
    public static String getTabTypeForTag(String type) {
        // A null tag throws, as does a switch on any null String. An unknown tag gives "".
        switch (type) {
            case "cr":
                return "CONNECTION";
            case "st":
                return "STATION";
            case "cro":
                return "STORED_CONNECTION";
            case "loc":
                return "LOCATION";
            case "map":
                return "MAP";
            case "nearby":
                return "NEARBY";
            case "drag_and_drop":
                return "DRAG_AND_DROP";
            default:
                return "";
        }
    }

    /**
     * Same tags as getTabTypeForTag, but an unknown tag gives "undefined" rather than "".
     */
    public static String getTrackingParamForTab(String tabTag) {
        switch (tabTag) {
            case "cr":
                return "connection";
            case "st":
                return "stations";
            case "cro":
                return "savedtrip";
            case "loc":
                return "location";
            case "map":
                return "map";
            case "nearby":
                return "nearby";
            case "drag_and_drop":
                return "dragdrop";
            default:
                return "undefined";
        }
    }

    public static boolean isDefaultTab(String userTraceId, String tabTag) {
        AppSettings profileSettings = AppSettings.instance;

        String masterDataVersion = "";
        String[] tabs = profileSettings.getStringArray(userTraceId, masterDataVersion);
        // tabs must have at least one entry, because index 0 throws on an empty array.
        String defaultTab = tabs[0];
        // Compares the tab type, not the tracking param, with the first configured tab.
        return TrackingUtils.getTabTypeForTag(tabTag).equals(defaultTab);
    }

    /**
     * Tracks news toggle push event.
     *
     * @param state state of an push alarm
     */
    public static void trackNewsEvent(int state) {
        String eventName = getSubscriptionEvent(state);
        Webbug.trackEvent(eventName, new Webbug.TrackingParam2("type", "newsalarm"));
    }

    /**
     * Tracks status of a PushAbo.
     *
     * @param state   state of the push alarm
     * @param pushAbo the push alarm
     */
    public static void trackPushEvent(int state, PushAbo pushAbo) {
        String eventName = getSubscriptionEvent(state);
        String alarmType;

        if (pushAbo instanceof ConnectionPushAbo) {
            alarmType = "tripalarm";
        } else if (pushAbo instanceof IntervalPushAbo) {
            alarmType = "commuteralarm";
        } else if (pushAbo instanceof JourneyPushAbo) {
            alarmType = "journeyalarm";
        } else {
            alarmType = "";
        }

        // Only the three known alarm types are tracked. Other PushAbo types send nothing.
        if (!alarmType.equals("")) {
            Webbug.trackEvent(eventName, new Webbug.TrackingParam2("type", alarmType));
        }
    }

    /**
     * Tracks state of reminders.
     *
     * @param state        state of the reminder
     * @param reminderType type of reminder
     */
    public static void trackReminderEvent(int state, ReminderSettings.ReminderType reminderType) {
        // Only connection reminders are tracked. Every other reminder type returns without an
        // event.
        if (ReminderSettings.ReminderType.CONNECTION_REMINDER != reminderType) {
            return;
        }

        String eventName = getSubscriptionEvent(state);
        Webbug.trackEvent(eventName, new Webbug.TrackingParam2("type", "hoponoffalarm"));
    }

}
