/*
 * Handles a click in one of two ways chosen by kind, with target and argument cast to the types
 * that branch needs. Kind 0 opens the details screen for a planned connection from the home view,
 * with the screen marked as showing an offline connection. Every other kind passes the network
 * bound to a list row on to a selection listener. If kind and the objects don't match, the cast
 * fails with a ClassCastException.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import de.talnolor.app.menu.navigationactions.Home;
import de.talnolor.data.Connection;
import de.talnolor.home.view.HomeModulePlannedConnectionsView;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class ActionClickListener5 implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ActionClickListener5(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                HomeModulePlannedConnectionsView.ConnectionEntry this_ = (HomeModulePlannedConnectionsView.ConnectionEntry) target;
                final Connection connection = (Connection) argument;
                HomeModulePlannedConnectionsView homeModulePlannedConnectionsView = this_.this$0;

                // The home view runs its preparation before the details screen is built and before
                // navigate is called.
                homeModulePlannedConnectionsView.prepareNavigation();

                ComponentActivity activity = homeModulePlannedConnectionsView.activity;
                Bundle args = new Bundle();
                args.putBoolean("de.talnolor.arguments.details.forOfflineconnection", true);
                ConnectionDetailsScreen connectionDetailsScreen = new ConnectionDetailsScreen();
                connectionDetailsScreen.setArguments(args);

                // Either value may be null. In that case the connection is not selected, but
                // navigation below still happens.
                if (activity != null && connection != null) {
                    ConnectionOverviewViewModel.obtain(activity, connectionDetailsScreen).selectConnection(null, connection);
                }

                homeModulePlannedConnectionsView.navigation.navigate(connectionDetailsScreen, Home.INSTANCE, 7);
                break;
            default:
                NetworkListAdapter.NetworkLineHolder tag = (NetworkListAdapter.NetworkLineHolder) target;
                NetworkListAdapter.NetworkSelectListener listener = (NetworkListAdapter.NetworkSelectListener) argument;
                listener.onNetworkSelected(tag.boundNetwork);
                break;
        }
    }
}
