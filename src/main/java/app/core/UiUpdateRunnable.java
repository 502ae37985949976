/*
 * Runs one of three UI updates chosen by an action code. Code 0 calls a static helper on a
 * TicketPagerAdapter, 1 shows a missing-data push message, and any other value refreshes a
 * connection details screen. That last path reads the screen's current connection and, only when
 * one exists, updates in order: the SOT header, swipe refresh, the connection header, the save and
 * push quick actions with their subscription messages, the offline note, the message lists and the
 * alternatives button. Most switches come from AppSettings.config, and the push path also starts a
 * background refresh and binds the navigation service.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.rendavia.mticket.ticket.pager.TicketPagerAdapter;
import de.talnolor.android.R;
import de.talnolor.data.ConSection;
import de.talnolor.data.Connection;
import de.talnolor.data.TalnolorDataTypes$ProblemState;
import de.talnolor.data.JourneyConSection;
import de.talnolor.data.history.History;
import de.talnolor.navigation.NavigationManagerProvider;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;
import de.talnolor.ui.view.ConnectionView;
import de.talnolor.ui.view.QuickactionView;
import de.talnolor.utils.ConcurrencyUtils;
import de.talnolor.utils.CoreUtilsKt;
import de.talnolor.utils.PushUtils;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

import java.util.LinkedList;

import unnamed.InitialsFormatter;

public final class UiUpdateRunnable implements Runnable {
    public final int action;
    public final Object target;

    /**
     * target must match the action: a TicketPagerAdapter for 0, an ActiveConnectionManager for 1
     * and a ConnectionDetailsScreen for anything else. Otherwise the cast in run throws
     * ClassCastException.
     */
    public UiUpdateRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                TicketPagerAdapter.a(((TicketPagerAdapter)this.target));
                break;
            }
            case 1: {
                PushUtils.showMissingDataMessage(((ActiveConnectionManager)this.target).appContext, true);
                break;
            }
            default: {
                ConnectionDetailsScreen connDetails = (ConnectionDetailsScreen)this.target;
                // Without a current connection, nothing on the screen changes.
                Connection conn = connDetails.getCurrentConnection();

                if (conn != null) {
                    View separatorTop;
                    boolean canSubscribe;
                    SotHeaderController sotHeader = connDetails.sotHintController;
                    // Each controller and view is null-checked, and a null one skips only its own
                    // step; later steps still run.
                    if (sotHeader != null) {
                        View root = sotHeader.headerView;
                        if (root != null) {
                            ConnectionListState connList = sotHeader.connectionState;
                            // The header is hidden when there is no connection state or calendar,
                            // or when live mode is off and there is no on-train journey. For
                            // example, liveEnabled false with an on-train journey set still shows
                            // the header.
                            if (connList == null || connList.getCalendar() == null || !sotHeader.sotContext.liveEnabled && sotHeader.sotContext.onTrainJourney == null) {
                                root.setVisibility(8);
                            }
                            else {
                                root.setVisibility(0);
                                TextView header = root.findViewById(R.id.sot_header);
                                if (header != null) {
                                    // An on-train journey takes priority over a non-null
                                    // getSotState. The plain live title is the fallback.
                                    if (sotHeader.sotContext.onTrainJourney != null) {
                                        header.setText(R.string.haf_sot_header_ontrain);
                                    }
                                    else if (sotHeader.connectionState.getSotState() != null) {
                                        header.setText(R.string.haf_sot_header_realtime);
                                    }
                                    else {
                                        header.setText(R.string.haf_sot_header_live);
                                    }
                                }

                                // Shows the nice date passed through InitialsFormatter.join with
                                // ", ", followed by the nice time. The sot_date view is not
                                // null-checked, so the header layout has to contain it.
                                if (sotHeader.connectionState.getCalendar() != null) {
                                    ((TextView)root.findViewById(R.id.sot_date)).setText(StringBuilders.newBuilder(InitialsFormatter.join(StringUtils.getNiceDate(root.getContext(), sotHeader.connectionState.getCalendar()), ", ")).append(StringUtils.getNiceTime(root.getContext(), sotHeader.connectionState.getCalendar())).toString());
                                }

                                // Whenever the header is shown, the position line and the bottom
                                // divider are hidden.
                                separatorTop = ((TextView)root.findViewById(R.id.sot_position));
                                if (separatorTop != null) {
                                    separatorTop.setVisibility(8);
                                }

                                separatorTop = root.findViewById(R.id.sot_divi_bot);
                                if (separatorTop != null) {
                                    separatorTop.setVisibility(8);
                                }
                            }
                        }
                    }

                    SwipeRefreshLayout swipeRefresh = connDetails.swipeRefresh;
                    if (swipeRefresh != null) {
                        // Pull-to-refresh is enabled only when both the global setting and the
                        // screen allow it.
                        canSubscribe = AppSettings.config.isSwipeRefreshEnabled() && connDetails.isRefreshEnabled();
                        swipeRefresh.setEnabled(canSubscribe);
                    }

                    // The header view is filled and shown here unless connection info exists and
                    // DETAILS_SWIPE_HEADER is on.
                    if (connDetails.getCurrentConnectionInfo() == null || !AppSettings.config.getBoolean("DETAILS_SWIPE_HEADER", false)) {
                        ConnectionView connView = connDetails.connectionHead;
                        if (connView != null) {
                            connView.setConnection(connDetails.requestParams, conn, -1, false, true, null, "ConnectionDetailsHeaderInfo", null);
                            connView.setVisibility(0);
                        }
                    }

                    QuickactionView quickactions = connDetails.quickactions;
                    if (quickactions != null) {
                        // The save button reflects whether the connection is already stored in
                        // History.
                        boolean isStored = History.isStored(conn);
                        quickactions.setSaveButtonState(isStored);

                        ViewGroup root = connDetails.rootView;
                        // Subscription messages are worked out only when hasPushMode accepts
                        // Integer.MAX_VALUE. The push button and navigation steps further down run
                        // either way.
                        if (AppSettings.config.hasPushMode(Integer.MAX_VALUE)) {
                            int subTextId;
                            String subText = AppSettings.config.getString("PUSH_CONSECTION_SUBSCRIPTION_INFO_TEXT", "");

                            // Only the exact text POSITIVE selects id 1. Any other value,
                            // including the default, selects 2, and canSubscribe holds whether
                            // TabSelectionHelper.matches accepts that id against 2.
                            if (!subText.equals("POSITIVE")) {
                                subTextId = 2;
                            } else {
                                subTextId = 1;
                            }
                            canSubscribe = TabSelectionHelper.matches(subTextId, 2);

                            // journeyCount counts all journey sections, and invalidJourneys
                            // collects every journey section that is not subscribable. journeys
                            // collects journey indices only when canSubscribe is false. For
                            // sections walk, journey, journey with the last one unsubscribable and
                            // canSubscribe true: journeyCount is 2, journeys stays empty and
                            // invalidJourneys holds section 2.
                            LinkedList invalidJourneys = new LinkedList();
                            LinkedList journeys = new LinkedList();

                            int journeyCount = 0;
                            for (int i = 0; i < conn.getSectionCount(); i++) {
                                if (!(conn.getSection(i) instanceof JourneyConSection)) {
                                    continue;
                                }
                                journeyCount++;
                                if (!canSubscribe) {
                                    journeys.add(Integer.valueOf(i));
                                }
                                if (!conn.getSection(i).isSubscribable()) {
                                    invalidJourneys.add(conn.getSection(i));
                                }
                            }

                            // Reset on each run so that a disabled state from an earlier run does
                            // not reach the push button check below.
                            connDetails.subscriptionDisabled = false;
                            // Passes when section subscription is enabled in config, there are no
                            // journey sections, or requestParams is null. Otherwise no message is
                            // shown and the disabled flag stays false.
                            if (AppSettings.config.getBoolean("ENABLE_CONSECTION_SUBSCRIPTION", false) || journeyCount <= 0 || connDetails.requestParams == null) {
                                // Leads to the message branch when neither push mode 1 nor 2 is
                                // on, or when requestParams is set and either individual-only
                                // hiding applies or at least one journey section is subscribable.
                                // Otherwise, for example when every journey section is
                                // unsubscribable, the subscription is marked disabled.
                                if (!AppSettings.config.hasPushMode(1) && !AppSettings.config.hasPushMode(2)
                                        || ((AppSettings.config.getBoolean("PUSH_HIDE_FOR_IV_CONNECTIONS", false) && ConnectionDetailsScreen.isIndividualOnly(conn))
                                        || journeyCount != invalidJourneys.size()) && connDetails.requestParams != null) {
                                    // No message is shown when no journey section is
                                    // unsubscribable.
                                    if (!invalidJourneys.isEmpty()) {
                                        // With canSubscribe, the message names the unsubscribable
                                        // sections. Otherwise it names the subscribable ones,
                                        // found through the indices gathered above.
                                        if (canSubscribe) {
                                            StringBuilder sb = new StringBuilder();
                                            for (int i = 0; i < invalidJourneys.size(); i++) {
                                                // Entries come only from the journey-section check
                                                // in the loop above, so this cast holds.
                                                JourneyConSection section = (JourneyConSection) invalidJourneys.get(i);
                                                String direction = StringUtils.getJourneyDirection(section);
                                                String directionStr = "";
                                                if (!TextUtils.isEmpty(direction)) {
                                                    // The direction suffix is added only when the
                                                    // section has a non-empty direction.
                                                    directionStr = " " + connDetails.requireContext().getString(R.string.haf_title_stationlist_direction) + " " + direction;
                                                }

                                                sb.append(section.getName()).append(directionStr).append(", ");
                                            }
                                            // Drops the trailing comma and space, so "A, B, "
                                            // becomes "A, B".
                                            if (sb.length() >= 2) {
                                                sb = new StringBuilder(sb.subSequence(0, sb.length()-2));
                                            }

                                            String msg = connDetails.requireContext().getString(R.string.haf_connection_subscription_sub_negative, sb.toString());
                                            ConnectionDetailsScreen.showSubscriptionMessage(R.drawable.haf_subscription, root, msg);
                                            // A non-null pendingMessage later switches the push
                                            // button into per-section mode.
                                            connDetails.pendingMessage = sb.toString();
                                        } else {
                                            StringBuilder sb = new StringBuilder();
                                            for (int i = 0; i < journeys.size(); i++) {
                                                // The stored indices map back to journey sections.
                                                // Unsubscribable ones are skipped, so only
                                                // subscribable names are listed.
                                                ConSection section = conn.getSection(((Integer)journeys.get(i)));
                                                if (section.isSubscribable()) {
                                                    sb.append(section.getName()).append(", ");
                                                }
                                            }

                                            if (sb.length() >= 2) {
                                                sb = new StringBuilder(sb.subSequence(0, sb.length()-2));
                                            }
                                            String msg = root.getContext().getString(R.string.haf_connection_subscription_sub, sb.toString());
                                            ConnectionDetailsScreen.showSubscriptionMessage(R.drawable.haf_subscription, root, msg);
                                            connDetails.pendingMessage = sb.toString();
                                        }
                                    }
                                } else {
                                    // This flag is what the push button check below reads.
                                    connDetails.subscriptionDisabled = true;
                                    String msg = root.getContext().getString(R.string.haf_connection_subscription_disabled);
                                    ConnectionDetailsScreen.showSubscriptionMessage(R.drawable.haf_subscription_disabled, root, msg);
                                }

                            }
                        }

                        // Set subscription button visibility
                        if (connDetails.subscriptionDisabled && (!AppSettings.config.isSectionPushSupported() || ConnectionDetailsScreen.isIndividualOnly(conn))) {
                            // Reached only when subscription is disabled and either section push
                            // is unsupported or the connection is individual-only.
                            connDetails.quickactions.setPushButtonUnavailable(true);
                        } else {
                            // Otherwise the button stays available, a ConnectionRefreshTask runs
                            // on a background thread, and any earlier subscription state message
                            // is hidden.
                            connDetails.quickactions.setPushButtonUnavailable(false);
                            connDetails.quickactions.setPushButtonInSections(connDetails.pendingMessage != null);

                            ConcurrencyUtils.runOnBackgroundThread(new ConnectionRefreshTask(connDetails, 3));
                            View subscriptionStateMessage = connDetails.rootView.findViewById(R.id.subscription_state_message);
                            if (subscriptionStateMessage != null) {
                                subscriptionStateMessage.setVisibility(8);
                            }

                        }

                        // The navigation listener is tied to this screen and connection, and
                        // hasArrived decides whether navigation is offered.
                        NavigationManagerProvider.bindNavigationService(connDetails, new ConnectionNavigationListener(connDetails, conn));

                        // navigationAvailable is set on the shared callbacks object before that
                        // object is handed to the quick actions.
                        connDetails.quickactionCallbacks.navigationAvailable = !NavigationHelper2.hasArrived(conn);
                        connDetails.quickactions.setCallbacks(connDetails.quickactionCallbacks);
                    }

                    TextView offlineNote = connDetails.offlineText;
                    if (offlineNote != null) {
                        // The note shows for an offline hybrid screen or when isItTrue accepts
                        // offlineConnection. Its hint text is built from the stored calendar.
                        canSubscribe = connDetails.isOfflineHybrid() || CoreUtilsKt.isItTrue(connDetails.offlineConnection);
                        offlineNote.setVisibility(canSubscribe ? 0 : 8);
                        if (canSubscribe) {
                            offlineNote.setText(StringUtils.getOfflineHintText(connDetails.getContext(), connDetails.storedCalendar));
                        }
                    }

                    View lowerMessageList = connDetails.lowerMessageList;
                    // The lower list is only made visible here when its adapter has messages; this
                    // step never hides it.
                    if (lowerMessageList != null && connDetails.footerAdapter.getMessageCount() > 0) {
                        lowerMessageList.setVisibility(0);
                    }

                    separatorTop = connDetails.rootView.findViewById(R.id.rt_upper_message_list_divider);
                    View upperMessageList = connDetails.upperMessageList;
                    // The upper list and its divider are shown together when the header adapter
                    // has messages and hidden together otherwise. The divider is left alone when
                    // the list view is null.
                    if (upperMessageList != null && connDetails.headerAdapter.getMessageCount() > 0) {
                        upperMessageList.setVisibility(0);
                        if (separatorTop != null) {
                            separatorTop.setVisibility(0);
                        }
                    }
                    else if (upperMessageList != null) {
                        upperMessageList.setVisibility(8);
                        if (separatorTop != null) {
                            separatorTop.setVisibility(8);
                        }
                    }

                    boolean alternativeVisible = false;
                    // The alternatives button is considered only for screens that are not offline
                    // hybrid and for connections with a journey section at index 0 or above.
                    if (!connDetails.isOfflineHybrid() && ConnectionUtils.firstJourneySectionIndex(conn) >= 0) {
                        int visibilityMode = AppSettings.config.getInt("DETAILS_SHOW_ALTERNATIVES_BUTTON", 0);

                        // Mode 1 shows the button only when the problem state is neither NOINFO
                        // nor INTIME, and mode 2 always shows it. Any other value, including the
                        // default 0, leaves it hidden.
                        switch (visibilityMode) {
                            case 1:
                                alternativeVisible = !(conn.getProblemState() == TalnolorDataTypes$ProblemState.NOINFO ||
                                                       conn.getProblemState() == TalnolorDataTypes$ProblemState.INTIME);
                                break;
                            case 2:
                                alternativeVisible = true;
                                break;
                        }
                    }

                    // Applied on every run with the computed flag, which stays false unless one of
                    // the cases above set it.
                    ViewUtils.setVisible(connDetails.alternativesButton, alternativeVisible);
                }
            }
        }
    }
}
