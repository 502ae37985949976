package de.rendavia.mticket.fragment.ticketlist;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.common.ServiceUtils;
import de.tickeos.mobile.android.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * One tab of the ticket list pager. While attached it is listed in its TicketListPagerFragment,
 * which asks it for the next time its tickets change state, tells it when they did, and shows its
 * footer text.
 */
public abstract class PageFragment extends BaseFragment {

    /** The tab this page shows. */
    public TicketListTabId tabId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof TicketListPagerFragment) {
            ((TicketListPagerFragment) getParentFragment()).onPageAdded(this);
        }
    }

    @Override
    public void onDetach() {
        if (getParentFragment() instanceof TicketListPagerFragment) {
            ((TicketListPagerFragment) getParentFragment()).onPageRemoved(this);
        }
        super.onDetach();
    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    /** When the next shown ticket changes its state (epoch ms), or -1 when none will. */
    public long getNextTicketChangeDate() {
        return -1;
    }

    /** A ticket's state may have changed: the rows are bound again. */
    public void onTicketChange() {
    }

    /**
     * The footer: when the tickets were last synced. The sync time is stored as elapsedRealtime and
     * turned into wall-clock time here.
     */
    public String getUpdatedAtString() {
        if (getContext() == null) {
            return "";
        }
        final long lastSync = ServiceUtils.getLastTicketSyncDate(getContext());
        if (lastSync < 0) {
            return getString(R.string.eos_ms_tickeos_ticket_list_updated_never);
        }
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis() + lastSync - SystemClock.elapsedRealtime());
        return getString(R.string.eos_ms_tickeos_ticket_list_updated_at,
                String.format(Locale.getDefault(), " %td.%tm.%tY %tR", c, c, c, c));
    }
}
