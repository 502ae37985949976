/*
 * Builds push subscriptions for a connection. Both builders take a RequestParams3 and make a new
 * one from it with push enabled and the request date set to the connection's departure date at the
 * departure stop's time. They then wrap it with the reconstruction key when the connection is
 * reconstructed, mark it active, attach the user's channel ids and apply lead-time, delay and
 * monitor-flag defaults from resources. Interval subscriptions add a configured interval, an
 * optional channel and weekdays. Connection subscriptions use interval 0 and can recover the
 * request from history.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.android.R;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.notification.registration.PushRegistrationHandler;

import java.util.ArrayList;

public final class PushAboFactory {
    @Nullable
    public static IntervalPushAbo createIntervalAbo(@NonNull Context context, @NonNull Connection connection, @Nullable RequestParams3 reconRequest, @Nullable String channelId) {
        // Unlike createConnectionAbo, no history lookup happens here; a missing request simply
        // yields null.
        if (reconRequest == null) {
            return null;
        }
        RequestParams3 requestParams = new RequestParams3(reconRequest);
        requestParams.pushEnabled = true;
        requestParams.setRequestDate(connection.getDepartureDate().withTime(connection.getDepartureStop().getDepartureTime()), false);
        // Falls back to 60 minutes when the config has no PUSH_DEFAULT_INTERVALL_MINUTES entry.
        requestParams.intervalMinutes = AppSettings.config.getInt("PUSH_DEFAULT_INTERVALL_MINUTES", 60);
        // A null channelId leaves the request's existing channelId in place.
        if(channelId != null) {
            requestParams.channelId = channelId;
        }
        IntervalPushAbo intervalPushAbo = new IntervalPushAbo(requestParams, (connection.isReconstructed() ? connection.getReconstructionKey() : null));
        intervalPushAbo.setStatus(PushAbo.PushAboStatus.ACTIVE);
        intervalPushAbo.setSubscribedChannelIds(PushAboFactory.getSubscribedChannelIds(context));
        intervalPushAbo.setNotifyLeadTime(context.getResources().getInteger(R.integer.haf_push_lead_time_minutes_default));
        intervalPushAbo.setNotifyInitialDelay(context.getResources().getInteger(R.integer.haf_push_delay_minutes_default));
        // Seven flags, with the first five on and the last two off.
        intervalPushAbo.setSelectedWeekdays(new boolean[]{true, true, true, true, true, false, false});
        intervalPushAbo.addMonitorFlags(context.getResources().getString(R.string.haf_push_monitorflags_flags_interval_default));
        return intervalPushAbo;
    }

    @Nullable
    public static ConnectionPushAbo createConnectionAbo(Context context, Connection connection, RequestParams3 requestParams) {
        if(requestParams == null) {
            // Without an explicit request, the one stored with the connection in history is used.
            requestParams = PushAboFactory.findConnectionRequest(connection);
        }

        ConnectionPushAbo result = null;
        // If no request was found either way, null is returned and nothing is built.
        if(requestParams != null) {
            requestParams = new RequestParams3(requestParams);
            requestParams.pushEnabled = true;
            requestParams.setRequestDate(connection.getDepartureDate().withTime(connection.getDepartureStop().getDepartureTime()), false);
            requestParams.intervalMinutes = 0;
            ConnectionPushAbo connectionPushAbo = new ConnectionPushAbo(connection, requestParams, (connection.isReconstructed() ? connection.getReconstructionKey() : null));
            connectionPushAbo.setStatus(PushAbo.PushAboStatus.ACTIVE);
            connectionPushAbo.setSubscribedChannelIds(PushAboFactory.getSubscribedChannelIds(context));
            connectionPushAbo.setNotifyLeadTime(context.getResources().getInteger(R.integer.haf_push_lead_time_minutes_default));
            connectionPushAbo.setNotifyInitialDelay(context.getResources().getInteger(R.integer.haf_push_delay_minutes_default));
            connectionPushAbo.addMonitorFlags(context.getResources().getString(R.string.haf_push_monitorflags_flags_connection_default));
            result = connectionPushAbo;
        }

        return result;
    }

    @NonNull
    public static ArrayList getSubscribedChannelIds(Context context) {
        ArrayList channelIds = new ArrayList<>();
        // The list holds at most one id, taken from the channel options loaded for the current
        // push user id, and is empty when none load.
        String userId = PushRegistrationHandler.getInstance().getUserId(context);
        AlertSubscription user = ActiveChannelFinder.loadChannelOptions(userId);
        if(user != null) {
            channelIds.add(user.getId());
        }

        return channelIds;
    }

    @Nullable
    public static RequestParams3 findConnectionRequest(@NonNull Connection connection) {
        // Connection history is searched first, then the active connection repository; only a
        // ConnectionHistoryItem yields a request, and any other result gives null.
        HistoryItem<Connection> historyItem = History.getConnectionHistory().getItem(connection);
        if (historyItem == null) {
            historyItem = History.getActiveConnectionRepository().getItem(connection);
        }
        if (historyItem instanceof ConnectionHistoryItem) {
            return ((ConnectionHistoryItem) historyItem).getRequest();
        }
        return null;
    }

}
