package app.core;

import android.view.View;

/**
 * The toggle of a journey's stop row: a click on it is a click on the row, whose stop is entry
 * index of the adapter's stops.
 */
public final class StopIndexClickListener implements View.OnClickListener {
    public final JourneyDetailsAdapter.StopHolder holder;
    public final int index;

    public StopIndexClickListener(JourneyDetailsAdapter.StopHolder holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        holder.onClick(v);
    }
}
