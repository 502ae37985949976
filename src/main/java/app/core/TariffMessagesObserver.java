/*
 * Observer that rebuilds the tariff list whenever a new message list arrives, pairing it with the
 * current connection's tariff messages. Each emission creates a fresh TariffAdapter with an
 * infobox item built from the screen's activity, navigation and request parameters.
 */
package app.core;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.data.Connection;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

import java.util.List;

public final class TariffMessagesObserver implements Observer {
    public final ConnectionDetailsScreen screen;
    public final RecyclerView recyclerView;

    public TariffMessagesObserver(ConnectionDetailsScreen screen, RecyclerView recyclerView) {
        this.screen = screen;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        int i = ConnectionDetailsScreen.NO_REQUEST_CODE;
        ConnectionDetailsScreen connectionDetailsScreen = this.screen;
        Connection currentConnection = connectionDetailsScreen.getCurrentConnection();
        // Skips the update when the list is null or no connection or tariff is present; the
        // recycler then keeps its previous adapter.
        if (list != null && currentConnection != null && currentConnection.getTariff() != null) {
            TariffAdapter tariffAdapter = new TariffAdapter(connectionDetailsScreen.getContext(), new TariffInfoboxItem(connectionDetailsScreen.requireActivity(), FragmentNavigation.forFragment(connectionDetailsScreen), currentConnection, connectionDetailsScreen.requestParams));
            tariffAdapter.setData(list, currentConnection.getTariff().getMessages());
            this.recyclerView.setAdapter(tariffAdapter);
        }
    }
}
