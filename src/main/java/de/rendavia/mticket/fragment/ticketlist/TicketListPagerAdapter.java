/*
 * Maps pager positions to ticket list tabs and builds each page's fragment and title. The tab list
 * is fixed in the constructor, so the customer credit feature of the backend active at that moment
 * decides whether the credit tab exists. Callers translate between positions and tab ids with
 * getPageTabId and getTabPosition.
 */
package de.rendavia.mticket.fragment.ticketlist;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.fragment.credit.CreditListFragment;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ticket list's tabs: valid tickets, the credits where the backend has customer credit, and
 * the expired tickets.
 */
public class TicketListPagerAdapter extends FragmentPagerAdapter {
    private final Context mContext;
    private final List<TicketListTabId> mTabs = new ArrayList<>();

    public TicketListPagerAdapter(Context context, FragmentManager fragmentManager) {
        // Only the current page is resumed; the other pages are held at most in the started state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
        mTabs.add(TicketListTabId.VALID);
        // With credit, EXPIRED sits at position 2; without it, at 1. Positions must therefore come
        // from this list, not from ordinals.
        if (BackendManager.getActiveBackend().hasFeatureCustomerCredit()) {
            mTabs.add(TicketListTabId.CREDIT);
        }
        mTabs.add(TicketListTabId.EXPIRED);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        TicketListTabId tabId = getPageTabId(position);
        // The credit tab gets its own fragment; every other tab gets a TicketListFragment for its
        // id.
        return tabId == TicketListTabId.CREDIT ? new CreditListFragment() : TicketListFragment.newInstance(tabId);
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (getPageTabId(position)) {
            case CREDIT:
                return mContext.getString(R.string.eos_ms_tickeos_tab_credit);
            case EXPIRED:
                return mContext.getString(R.string.eos_ms_tickeos_tab_history);
            // The default case covers VALID.
            default:
                return mContext.getString(R.string.eos_ms_tickeos_tab_valid);
        }
    }

    public TicketListTabId getPageTabId(int position) {
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException.
        return mTabs.get(position);
    }

    /** The position of the tab, or -1 when this adapter doesn't show it. */
    public int getTabPosition(TicketListTabId tabId) {
        return mTabs.indexOf(tabId);
    }
}
