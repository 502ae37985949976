/*
 * Supplies the RemoteViewsFactory for an app widget's list. onGetViewFactory reads the widget id
 * from the intent and looks up the widget's stored record. If no record exists, it works out the
 * widget's type from its provider class and stores a new record. The type then picks either a
 * tickets factory or a products factory, and both share this service's peer. A missing provider,
 * an unknown provider or an unknown type each ends in IllegalArgumentException.
 */
package de.rendavia.mticket.services.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.RemoteViewsService;

import de.rendavia.mticket.internal.TickeosLibraryInternal;
import de.rendavia.mticket.model.widget.AppWidgetData;

public class AppWidgetListService extends RemoteViewsService {
    private static final String TAG = "AppWidgetListService";
    /**
     * Intent extra key that carries the widget id. It is built from the class name, which makes a
     * clash with other extras unlikely.
     */
    public static final String EXTRA_WIDGET_ID = AppWidgetListService.class.getName() + ".WIDGET_ID";

    private AppWidgetPeer mWidgetPeer;

    @Override
    public void onCreate() {
        super.onCreate();

        // Library setup comes before the peer is created. Both happen once per service instance,
        // before any onGetViewFactory call.
        TickeosLibraryInternal.init(this);
        mWidgetPeer = new AppWidgetPeer(this);
    }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // A missing extra gives widget id 0, which is then looked up like any other id.
        int widgetId = intent.getIntExtra(EXTRA_WIDGET_ID, 0);
        AppWidgetData widget = mWidgetPeer.queryById(widgetId);
        int type;
        if (widget == null) {
            AppWidgetManager manager = AppWidgetManager.getInstance(this);
            AppWidgetProviderInfo info = manager.getAppWidgetInfo(widgetId);
            ComponentName componentName = info != null ? info.provider : null;
            if (componentName == null) {
                throw new IllegalArgumentException("onGetViewFactory: missing provider: id=" + widgetId);
            }
            type = getTypeFromProvider(widgetId, componentName);
            // This is the first time the widget is seen. The record is stored with -1 for both
            // middle values, so later calls read the type from the table instead of from the
            // provider.
            widget = new AppWidgetData(widgetId, -1, -1, type);
            mWidgetPeer.insert(widget);
        } else {
            type = widget.getType();
        }

        return choseFactory(widgetId, widget, type);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    // 2 = products widget, 1 = tickets widget
    private int getTypeFromProvider(int widgetId, ComponentName componentName) {
        final int type;
        // Matches only on the provider's class name, so the provider class must be exactly one of
        // these two.
        if (ProductsAppWidgetProvider.class.getName().equals(componentName.getClassName())) {
            type = 2;
        } else if (TicketsAppWidgetProvider.class.getName().equals(componentName.getClassName())) {
            type = 1;
        } else {
            throw new IllegalArgumentException("onGetViewFactory: unknown provider: id=" + widgetId
                    + " provider=" + componentName);
        }
        return type;
    }

    private RemoteViewsFactory choseFactory(int widgetId, AppWidgetData widget, int type) {
        final RemoteViewsFactory factory;

        switch (type) {
            case 1:
                factory = new TicketsRemoteViewsFactory(getApplicationContext(), mWidgetPeer, widget);
                break;
            case 2:
                factory = new ProductsRemoteViewsFactory(getApplicationContext(), mWidgetPeer, widget);
                break;
            default:
                throw new IllegalArgumentException("onGetViewFactory: invalid widget type: id="
                        + widgetId + " type=" + type);
        }
        return factory;
    }
}
