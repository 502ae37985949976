/*
 * Receives the ConnectionGroupResult for one group configuration and stores it in the view
 * holder's result map under the configuration's id. It then asks the holder to redraw the matching
 * item.
 */
package app.core;

import androidx.lifecycle.Observer;

import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;

public final class GroupChangeObserver implements Observer {
    public final ConnectionGroupAdapter.ViewHolder holder;
    public final ConnectionGroupConfiguration configuration;
    public final int position;

    public GroupChangeObserver(ConnectionGroupAdapter.ViewHolder holder, ConnectionGroupConfiguration configuration, int position) {
        this.holder = holder;
        this.configuration = configuration;
        this.position = position;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ConnectionGroupResult result = (ConnectionGroupResult) obj;
        ConnectionGroupAdapter.ViewHolder viewHolder = this.holder;
        // A repeated id replaces the earlier result, so only the latest result per group is kept.
        viewHolder.groupResults.put(this.configuration.getId(), result);
        // The position is shifted by itemOffset: position 5 with an offset of 2 refreshes item 3.
        viewHolder.notifyItemChanged(this.position - viewHolder.itemOffset);
    }
}
