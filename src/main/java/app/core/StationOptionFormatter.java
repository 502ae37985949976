/*
 * Turns a StationBoardRequest into a plain-text description of its options. It uses the host's
 * Context to build a StationTableOptionDescriptionProvider and the host's resources to render the
 * text through OptionDescriptionView. A null request or a null description gives null.
 */
package app.core;

import android.content.Context;

import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.StationTableOptionDescriptionProvider;

import kotlin.jvm.functions.Function1;

public final class StationOptionFormatter implements Function1 {
    public final StationTableHost host;

    public StationOptionFormatter(StationTableHost host) {
        this.host = host;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        StationBoardRequest departureRequestParams = (StationBoardRequest) obj;
        StationTableHost stationTableHost = this.host;
        CharSequence charSequence = null;
        if (departureRequestParams == null) {
            // Only a null check on the host; no description is built for a missing request.
            stationTableHost.getClass();
            charSequence = null;
        } else {
            Context context = stationTableHost.context;
            charSequence = OptionDescriptionView.getDescriptionText(new StationTableOptionDescriptionProvider(context, departureRequestParams), context.getResources());
        }
        // Converting to String drops any styling spans the description carried.
        return charSequence != null ? charSequence.toString() : null;
    }
}
