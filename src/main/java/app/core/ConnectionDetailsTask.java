/*
 * Deferred action for a connection details screen: it either starts navigation for the held
 * connection with its request state or takes the consent-gated map path.
 */
package app.core;

import haf.TalnolorSubscriptionRequest;
import de.talnolor.data.Connection;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class ConnectionDetailsTask implements Runnable {
	public final ConnectionDetailsScreen screen;
	public final boolean showOnMap;
	public final Connection connection;
	public final ConnectionRequestState options;

	public ConnectionDetailsTask(ConnectionDetailsScreen screen, boolean showOnMap, Connection connection, ConnectionRequestState options) {
		this.screen = screen;
		this.showOnMap = showOnMap;
		this.connection = connection;
		this.options = options;
	}

	@Override
	public void run() {
		// On the map path runIfUserHasAgreed gets the screen's context, the screen and its
		// permissions request; the connection and options go unused.
		if (!showOnMap) {
			screen.startNavigation(connection, options);
		} else {
			TalnolorSubscriptionRequest.runIfUserHasAgreed(
				screen.requireContext(), screen, screen.permissionsRequest);
		}
	}
}
