/*
 * Holds the shared state for a row showing one connection: the context, the optional request, the
 * connection itself and four looked-up views. Subclasses put the connection into those views by
 * implementing bindViews.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.android.R;
import de.talnolor.data.Connection;
import de.talnolor.ui.view.StopTimeView;

/**
 * A base class for classes displaying one connection item.
 */

public abstract class ConnectionItemBase {

    public final Context context;
    public final RequestParams3 request;
    public final StopTimeView departureView;
    public final StopTimeView arrivalView;
    public final TextView startWalkText;
    public final TextView endWalkText;
    /**
     * Starts as true for every new item.
     */
    public boolean enabled = true;
    /**
     * Not final, so a subclass can switch to another connection and call bindViews again.
     */
    public Connection connection;

    /**
     * All four views are found by id in root. findViewById returns null when the layout lacks an
     * id, so bindViews has to cope with missing views. The request may be null.
     */
    public ConnectionItemBase(@NonNull Context context, @NonNull ViewGroup root, @NonNull Connection connection, @Nullable RequestParams3 request) {
        this.connection = connection;
        this.context = context;
        this.request = request;
        departureView = root.findViewById(R.id.stoptime_departure);
        arrivalView = root.findViewById(R.id.stoptime_arrival);
        startWalkText = root.findViewById(R.id.text_connection_walk_infos_start);
        endWalkText = root.findViewById(R.id.text_connection_walk_infos_end);
    }

    /** Shows the connection in the looked-up views. */
    public abstract void bindViews();

}
