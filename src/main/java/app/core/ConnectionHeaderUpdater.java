/*
 * Refreshes a connection header view from its own getters. Each text view gets its text, and for
 * departure and arrival also a description, through ViewUtils.setTextAndVisibility. The extra-info
 * container is hidden when all three extra-info views are missing or not visible. A layout update
 * is then posted, and the header's content description is rebuilt from the departure and arrival
 * texts.
 */
package app.core;

import de.talnolor.android.R;
import de.talnolor.ui.view.ConnectionHeaderView;
import de.talnolor.utils.ViewUtils;

public final class ConnectionHeaderUpdater implements Runnable {
    public final ConnectionHeaderView header;

    public ConnectionHeaderUpdater(ConnectionHeaderView header) {
        this.header = header;
    }

    @Override
    public final void run() {
        ConnectionHeaderView header = this.header;
        ViewUtils.setTextAndVisibility(header.headerView, header.getHeaderText());
        ViewUtils.setTextAndVisibility(header.departureView, header.getDepartureText(), header.getDepartureDescription());
        ViewUtils.setTextAndVisibility(header.departureInfoView, header.getDepartureInfoText());
        ViewUtils.setTextAndVisibility(header.arrivalView, header.getArrivalText(), header.getArrivalDescription());
        ViewUtils.setTextAndVisibility(header.arrivalInfoView, header.getArrivalInfoText());
        ViewUtils.setTextAndVisibility(header.extInfoView, header.getExtInfoText());
        ViewUtils.setTextAndVisibility(header.extInfoDetailView, header.getExtInfoDetailText());
        ViewUtils.setTextAndVisibility(header.extInfoExtraView, header.getExtInfoExtraText());
        // hide the extra info container when none of its views is visible
        if ((header.extInfoExtraView == null || header.extInfoExtraView.getVisibility() != 0)
                && ((header.extInfoView == null || header.extInfoView.getVisibility() != 0)
                && (header.extInfoDetailView == null || header.extInfoDetailView.getVisibility() != 0))
                && (header.findViewById(R.id.conn_header_ext_info_container)) != null)
            {
                // 8 is View.GONE, and the visibility 0 tested above is View.VISIBLE. A null extra
                // view counts as not visible.
                header.findViewById(R.id.conn_header_ext_info_container).setVisibility(8);
            }
        // Posted rather than run directly, so the layout update runs on a later pass of the view's
        // message queue, after these text changes.
        header.post(new HeaderLayoutUpdater(header));
        ConnectionHeaderView view = this.header;
        view.setContentDescription(view.getResources().getString(R.string.haf_descr_connection_from_to,
                view.departureView.getText(), view.arrivalView.getText()));
    }
}
