package app.core;

import android.content.Context;
import android.content.Intent;

/** The handler of one kind of alert broadcast, to which ConnectionAlertNotificationReceiver hands the intent it got. */
public interface IntentReceiver {
    void onReceive(Context context, Intent intent);
}
