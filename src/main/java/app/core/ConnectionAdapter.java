/*
 * Binds a list of Connection objects into rows of a simple connection layout, showing departure
 * and arrival planned times, realtime text, a departure label and the products. The SectionLoader
 * supplies the Context used for strings and text formatting. connections holds the rows and may be
 * null, and each row's click goes to a ConnectionIndexClickListener constructed with the adapter
 * and the row position. ConnectionDiffCallback compares an old list with a new one for DiffUtil.
 */
package app.core;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import de.talnolor.android.R;
import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Stop;
import de.talnolor.ui.view.SimpleProductsView;
import de.talnolor.utils.TalnolorTextUtils;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConnectionAdapter extends SimpleLayoutAdapter {
    public final SectionLoader state;
    /**
     * Rows shown by the adapter; getItemCount treats null as an empty list.
     */
    public ArrayList connections;
    public ConnectionListener listener;

    public interface ConnectionListener {
    }

    public ConnectionAdapter(SectionLoader sectionLoader) {
        super(R.layout.haf_view_connection_simple);
        this.state = sectionLoader;
    }

    @Override
    public final void bindView(int i, @NonNull View view) {
        // A new KidsStopTextFactory is created for every bound row, using the loader's context.
        Context context = state.context;
        KidsStopTextFactory kidsStopTextFactory = new KidsStopTextFactory(context);
        Connection connection = (Connection) connections.get(i);
        // Departure of the first section with a journey, otherwise of the whole connection
        Stop stop;
        Iterator it = connection.getSections().iterator();
        while (true) {
            if (!it.hasNext()) {
                stop = connection.getDepartureStop();
                break;
            }
            ConSection conSection = (ConSection) it.next();
            if (conSection.hasJourney()) {
                stop = conSection.getDepartureStop();
                break;
            }
        }
        Stop arrivalStop = connection.getArrivalStop();
        // The listener captures the row position as it is at bind time.
        view.setOnClickListener(new ConnectionIndexClickListener(this, i));
        TextView textView = view.findViewById(R.id.stoptime_departure);
        // A connection counts as cancelled when its problem state equals CANCEL. In that case true
        // is passed into both planned-time texts and into the departure realtime text.
        TalnolorDataTypes.ProblemState problemState = connection.getProblemState();
        TalnolorDataTypes.ProblemState cancelState = TalnolorDataTypes.ProblemState.CANCEL;
        ViewUtils.setText(textView, kidsStopTextFactory.getPlannedTimeText(stop, true, problemState == cancelState));
        TextView textView2 = view.findViewById(R.id.text_departure_rt);
        ViewUtils.setText(textView2, kidsStopTextFactory.getRealtimeText(stop, true, connection.getProblemState() == cancelState, true));
        // The departure realtime line is visible for a cancelled connection even when the stop has
        // no realtime data. Otherwise it shows only when RealtimeInfo reports realtime for the
        // stop.
        ViewUtils.setVisible(textView2, connection.getProblemState() == cancelState || RealtimeInfo.hasRealtime(stop, true));
        TextView textView3 = view.findViewById(R.id.text_departure);
        boolean z = connection.getProblemState() == cancelState;
        // The label names the location of the chosen departure stop. When the connection is
        // cancelled, the span is passed through the cancel colour and strike-through helpers
        // before it is set.
        String string = context.getString(R.string.haf_kids_departure_from, new Object[]{stop.getLocation().getName()});
        SpannableString spannableString = new SpannableString(string);
        if (z) {
            TalnolorTextUtils.strikeThrough(TalnolorTextUtils.color(spannableString, context, R.color.haf_connection_cancel));
        }
        ViewUtils.setText(textView3, spannableString);
        SimpleProductsView simpleProductsView = view.findViewById(R.id.products);
        // The null check lets layouts without a products view be bound as well.
        if (simpleProductsView != null) {
            simpleProductsView.setConnection(connection);
        }
        ViewUtils.setText((TextView) view.findViewById(R.id.stoptime_arrival), kidsStopTextFactory.getPlannedTimeText(arrivalStop, false, connection.getProblemState() == cancelState));
        TextView textView4 = view.findViewById(R.id.text_arrival_rt);
        // Arrival realtime text never gets the cancel flag, and its visibility depends only on
        // RealtimeInfo for the arrival stop.
        ViewUtils.setText(textView4, kidsStopTextFactory.getRealtimeText(arrivalStop, false, false, false));
        ViewUtils.setVisible(textView4, RealtimeInfo.hasRealtime(arrivalStop, false));
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = connections;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    /**
     * Items count as the same when equals holds, but contents count as the same only for the
     * identical instance. An equal but newly created Connection is therefore treated as the same
     * row with changed contents, and it gets rebound.
     */
    public static final class ConnectionDiffCallback extends DiffUtil.Callback {
        public final List<Connection> oldList;
        public final List<Connection> newList;

        public ConnectionDiffCallback(List oldItems, ArrayList newItems) {
            this.oldList = oldItems;
            this.newList = newItems;
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public final boolean areContentsTheSame(int i, int i2) {
            return oldList.get(i) == newList.get(i2);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public final boolean areItemsTheSame(int i, int i2) {
            return oldList.get(i).equals(newList.get(i2));
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public final int getNewListSize() {
            return newList.size();
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public final int getOldListSize() {
            return oldList.size();
        }
    }
}
