/*
 * Runs live navigation as a foreground service built around one SectionNavigationManager. onCreate
 * builds the manager from the active connection history item and its request, starts loading it on
 * a new thread and subscribes the inner listener. The listener starts the service in the
 * foreground on one event, stops it on two others, and rewrites the notification text as progress
 * changes. onCreate also sets up the notification channel and the builder that
 * startForegroundNotification posts, both from onStartCommand and from progress updates. Clients
 * reach the manager through NavigationBinder, and onDestroy unsubscribes the listener.
 */
package de.talnolor.navigation;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import de.talnolor.android.R;
import de.talnolor.data.Connection;
import de.talnolor.data.history.ActiveConnectionRepository;
import de.talnolor.data.history.ConnectionHistoryItem;
import de.talnolor.data.history.History;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.main.TalnolorApp;

import app.core.RequestParams3;
import app.core.AppSettings;
import app.core.ConnectionRequestState;
import app.core.DispatchRunnable2;
import app.core.ForegroundNotifications;
import app.core.ForegroundServiceCompat;
import app.core.NavigationEventListener;
import app.core.NavigationHelper2;
import app.core.NavigationEvent;
import app.core.SectionNavigationManager;

/**
 * Foreground service to handle live navigation
 */
public class NavigationService extends Service {

    /**
     * Listener to navigation events, updates the notification and stops the service when navigation is finished
     */
    public final class NavigationServiceListener implements NavigationEventListener {

        /**
         * The switch uses the NavigationEvent ordinals, so reordering that enum changes which
         * branch runs. Every status returns false.
         */
        @Override
        public final boolean onNavigationEvent(@NonNull NavigationEvent status) {
            switch (status.ordinal()) {
                // The foreground notification itself is posted afterwards, when the start reaches
                // onStartCommand and calls startForegroundNotification.
                case 0:
                    // check if service is running, if not start up the service
                    ContextCompat.startForegroundService(getApplicationContext(), new Intent(getApplicationContext(), NavigationService.class));
                    return false;
                case 3:
                case 17:
                    // Passing true removes the notification together with the foreground state
                    // before stopSelf ends the service. onDestroy then unsubscribes this listener.
                    stopForeground(true);
                    stopSelf();
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public final void onProgressChanged(int sectionIndex, int stopIndex) {
            // Without a connection there is no banner text, so the notification keeps its previous
            // content.
            Connection connection = navigation.connection;
            if (connection != null) {
                String text = NavigationHelper2.getNavigationBannerText(NavigationService.this, connection, sectionIndex, stopIndex);
                notificationBuilder.setContentText(text);
                // Calling startForeground again with the same NOTIFICATION_ID replaces the shown
                // notification with the rebuilt text.
                startForegroundNotification();
            }
        }
    }

    /**
     * A single instance, so onDestroy removes exactly the listener that onCreate added.
     */
    public final NavigationServiceListener navigationListener = new NavigationServiceListener();
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Assigned once, when the class initializes, so every start and update reuses the same id.
     */
    public static final int NOTIFICATION_ID = ForegroundNotifications.nextId();
    public SectionNavigationManager navigation;

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        // A new binder is made for each bind, but each one returns this service instance.
        // In-process callers therefore share the one navigation manager.
        return new NavigationBinder();
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        ActiveConnectionRepository connectionRepository = History.getActiveConnectionRepository();
        // The connection is null when no active item exists, and the manager is then built without
        // a connection.
        Connection connection = connectionRepository.getItem() != null? connectionRepository.getItem().getData() : null;
        HistoryItem<Connection> item = connectionRepository.getItem();
        // Only a ConnectionHistoryItem carries a request; any other item type, or no item at all,
        // gives null.
        RequestParams3 request = item instanceof ConnectionHistoryItem ? ((ConnectionHistoryItem) item).getRequest() : null;

        SectionNavigationManager manager = new SectionNavigationManager(this, connection, request);
        navigation = manager;

        // The navigation mode setting is read when the callback runs, not now. A refresh happens
        // only if the mode is 2 at that moment.
        ConnectionRequestState.Listener requestListener = () -> {
            if (AppSettings.instance.getNavigationMode() == 2) {
                navigation.refresh();
            }
        };
        // The loading flag stops a second load from starting while one is running. Both the flags
        // and loadCallback are set before Thread.start, so they are in place when
        // DispatchRunnable2 runs.
        if (!manager.loading) {
            manager.completed = false;
            manager.loading = true;
            manager.loadCallback = requestListener;
            new Thread(new DispatchRunnable2(manager, 2)).start();
        }
        // From here on, navigation events and progress drive the notification and the service's
        // lifetime.
        navigation.addListener(navigationListener);

        // CLEAR_TOP with SINGLE_TOP reuses an existing TalnolorApp task entry instead of stacking a
        // new activity.
        Intent notificationIntent = new Intent("de.talnolor.android.action.SHOW_NAVIGATION", null, this, TalnolorApp.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_IMMUTABLE keeps the intent's action and activity flags fixed for whoever fires it.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this, 10, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        CharSequence contentTitle = getString(R.string.haf_navigation);

        String navigateNotificationChannelId = "talnolor-navigate-channel";
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // onCreate may call this more than once. An existing channel with the same id keeps its
        // user-visible settings.
        NotificationChannel notificationChannel = new NotificationChannel(navigateNotificationChannelId, contentTitle, NotificationManager.IMPORTANCE_HIGH);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The builder is only configured here. Each startForegroundNotification builds a fresh
        // Notification from it, so changes made to the builder show on the next post.
        notificationBuilder = new NotificationCompat.Builder(this, navigateNotificationChannelId)
                .setOngoing(true)
                .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
                .setColor(ContextCompat.getColor(this, R.color.haf_primary))
                .setContentTitle(getText(R.string.haf_navigation))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setShowWhen(false)
                .setContentIntent(pendingNotificationIntent)
                .setSmallIcon(R.drawable.haf_push_info_icon)
                .setOnlyAlertOnce(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // navigation is always assigned in onCreate, so it is set here.
        navigation.removeListener(navigationListener);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        startForegroundNotification();
        // START_NOT_STICKY means the system does not recreate the service by itself after its
        // process is killed; only a new start or bind brings it back.
        return START_NOT_STICKY;
    }

    public final void startForegroundNotification() {
        // From API 34 the start goes through ForegroundServiceCompat; older versions call
        // startForeground directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundServiceCompat.startForeground(this, NOTIFICATION_ID, notificationBuilder.build());
        } else {
            startForeground(NOTIFICATION_ID, notificationBuilder.build());
        }
    }

    public final class NavigationBinder extends Binder {

        /**
         * Lets in-process clients, such as the binding observer, read the navigation field
         * directly.
         */
        public NavigationService getService() {
            return NavigationService.this;
        }
    }
}
