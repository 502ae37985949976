package de.rendavia.mticket.beacon;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the beacon ticket inspection: it keeps the screens that listen for inspections.
 * No Bluetooth beacon scanner is part of this build, so no inspection is ever reported.
 */
public final class BeaconTicketInspection {

    private static BeaconTicketInspection sInstance;

    private final List<BeaconTicketInspectionListener> mListeners = new ArrayList<>();

    private BeaconTicketInspection() {
    }

    public static synchronized BeaconTicketInspection getInstance() {
        if (sInstance == null) {
            sInstance = new BeaconTicketInspection();
        }
        return sInstance;
    }

    public void addTicketInspectionListener(Context context, BeaconTicketInspectionListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeTicketInspectionListener(Context context, BeaconTicketInspectionListener listener) {
        mListeners.remove(listener);
    }
}
