/*
 * Routes an incoming alert broadcast to one of three handlers, chosen by the alert type named in
 * an intent extra. Missing or unknown names fall back to the DEFAULT type, and the handler gets
 * the unchanged context and intent.
 */
package de.talnolor.notification.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.ConnectionAlertReceiver;
import app.core.GenericAlertHandler;
import app.core.ReminderNotificationReceiver;
import app.core.ReminderSettings;

/**
 * Receives intents to visualize user defined alerts
 */
public class ConnectionAlertNotificationReceiver extends BroadcastReceiver
{
    /**
     * {@inheritDoc}
     */
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // The extra holds the enum constant's name as text, which is what valueOf below expects.
        String typeStr = intent.getStringExtra("de.talnolor.android.notification.extra.ALERT_TYPE");
        ReminderSettings.ReminderType type = ReminderSettings.ReminderType.DEFAULT;

        try
        {
            if (typeStr != null)
            {
                // valueOf throws IllegalArgumentException for a name with no matching constant;
                // the catch then leaves type at DEFAULT. The null check is needed because valueOf
                // throws NullPointerException for null.
                type = ReminderSettings.ReminderType.valueOf(typeStr);
            }
        }
        catch (IllegalArgumentException ignored)
        {
        }

        // dispatch by the position of the alert type in its enum
        switch (type.ordinal())
        {
            // Routing depends on declaration order: reordering the ReminderType constants changes
            // which handler each type reaches.
            case 1:
                new ConnectionAlertReceiver().onReceive(context, intent);
                break;
            case 2:
                new ReminderNotificationReceiver().onReceive(context, intent);
                break;
            // Covers every other ordinal, including the fallback DEFAULT unless it sits at
            // position 1 or 2.
            default:
                new GenericAlertHandler().onReceive(context, intent);
                break;
        }
    }
}
