package de.talnolor.utils;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import app.core.ForegroundNotifications;
import app.core.ForegroundServiceCompat;

public class WidgetUtils {

    /**
     * Returns the widgets height on the home screen in pixel
     *
     * @param ctx         the context
     * @param appWidgetId a unique identifier for a widget
     * @return The height of the widget in pixel
     */
    public static int getAppWidgetHeightInPixel(Context ctx, int appWidgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctx);
        int orientation = ctx.getResources().getConfiguration().orientation;
        // Portrait uses the max height option and landscape the min height option. Width below
        // uses the opposite pairing.
        String strHeight = Configuration.ORIENTATION_PORTRAIT == orientation ? AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT : AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT;
        // Options are in dp. A missing key reads as 0, which gives a height of 0 px.
        int height = appWidgetManager.getAppWidgetOptions(appWidgetId).getInt(strHeight);
        height = AppUtils.dpToPx(ctx, height);
        return height;
    }

    /**
     * Returns the widgets width on the home screen in pixel
     *
     * @param ctx         the context
     * @param appWidgetId a unique identifier for a widget
     * @return The width of the widget in pixel
     */
    public static int getAppWidgetWidthInPixel(Context ctx, int appWidgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctx);
        int orientation = ctx.getResources().getConfiguration().orientation;
        // Portrait uses the min width option and landscape the max width option, the reverse of
        // the height rule.
        String strWidth = Configuration.ORIENTATION_PORTRAIT == orientation ? AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH : AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH;
        int width = appWidgetManager.getAppWidgetOptions(appWidgetId).getInt(strWidth);
        width = AppUtils.dpToPx(ctx, width);
        return width;
    }

    /**
     * Returns true if the network is metered, or if settings should be respected and the
     * data saver is enabled
     *
     * @param ctx                   the context
     * @param shouldRespectSettings flag whether the data saver setting is respected
     * @param isMetered             flag whether this network type is metered
     * @return true if the foreground service is necessary, else false
     */
    public static boolean isForegroundServiceNecessary(
            Context ctx, boolean shouldRespectSettings, boolean isMetered) {
        // A metered network alone is enough. Data saver is checked only when settings are
        // respected.
        if (isMetered) {
            return true;
        } else {
            return shouldRespectSettings && AppUtils.isDataSaverEnabled(ctx);
        }
    }

    /**
     * Helper method to start foreground service with corresponding API for given version of android.
     *
     * @param service the service to start foreground service
     */
    public static void startForeground(Service service) {
        // From API 34 the compat helper is used. Both branches pass the same notification id and a
        // newly built notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundServiceCompat.startForeground(service,
                    ForegroundNotifications.getNotificationId(),
                    ForegroundNotifications.createNotification(service));
        } else {
            service.startForeground(ForegroundNotifications.getNotificationId(),
                    ForegroundNotifications.createNotification(service));
        }
    }

}
