/*
 * Sends the tracking event "stationboard-smartfilter-pressed" on every item click; the position,
 * view and list are not used.
 */
package app.core;

import android.view.View;

import de.talnolor.tracking.Webbug;
import de.talnolor.ui.view.CustomListView;

public final class SmartFilterListener implements CustomListView.OnItemClickListener {
    @Override // de.talnolor.ui.view.CustomListView.OnItemClickListener
    public final void onItemClick(int position, View view, CustomListView parent) {
        Webbug.trackEvent("stationboard-smartfilter-pressed");
    }
}
