/*
 * Shows the user's tickets in a tabbed pager, or a login panel when there are no anonymous tickets
 * and no authenticated session, and keeps both in step with the ticket library's sync, download
 * and purchase events. Child PageFragments register themselves through onPageAdded and
 * onPageRemoved, and that shared list drives page refreshes, the footer's updated-at text and a
 * timer aimed at the earliest upcoming ticket state change. A finished sync refreshes the pages
 * and then starts the template download, and a successful purchase starts a new sync. The selected
 * tab is written to the arguments and shared preferences, then restored when the anonymous ticket
 * list arrives. The class also configures the bottom navigation buttons (buy, journey planner) and
 * a cart menu item.
 */
package de.rendavia.mticket.fragment.ticketlist;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.TickeosLibraryPurchaseEventListener;
import de.rendavia.mticket.TickeosLibraryTicketDownloadEventListener;
import de.rendavia.mticket.TickeosLibraryTicketSyncEventListener2;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.buyticket.productlist.ProductListFragment;
import de.rendavia.mticket.buyticket.productlist.ProductListPagerFragment;
import de.rendavia.mticket.buyticket.productvoucher.ProductVoucherFragment;
import de.rendavia.mticket.buyticket.summary.SummaryFragment;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.NetworkTimeUtils;
import de.rendavia.mticket.common.ServerTimeOffsetChangedListener;
import de.rendavia.mticket.common.ServiceUtils;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.TConnectServerLoadedCallback;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.model.tconnect.TConnectServer;
import de.rendavia.mticket.fragment.login.LoginFragment;
import de.rendavia.mticket.fragment.login.LoginType;
import de.rendavia.mticket.fragment.web.purchase.BrowserPurchaseFragment;
import de.rendavia.mticket.helper.BackendChangeEventListener;
import de.rendavia.mticket.helper.BackendChangeHelper;
import de.rendavia.mticket.helper.HapticFeedbackHandler;
import de.rendavia.mticket.internal.TickeosLibraryInternal;
import de.rendavia.mticket.model.cartprice.CartPriceRequestBody;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.SharedPrefs;
import de.rendavia.mticket.tracking.Tracking;
import de.tickeos.mobile.android.R;
import de.rendavia.mticket.TConnectServerLoadedCallback;
import de.rendavia.mticket.fragment.web.tconnect.TConnectBrowserFragment;
import de.rendavia.mticket.model.tconnect.TConnectServer;

import eos.uptrade.ui_components.EosUiButton;
import eos.uptrade.ui_components.EosUiText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class TicketListPagerFragment extends BaseFragment implements TickeosLibraryTicketSyncEventListener2, TickeosLibraryTicketDownloadEventListener, TickeosLibraryPurchaseEventListener, View.OnClickListener, ViewPager.OnPageChangeListener, ServerTimeOffsetChangedListener, BackendChangeEventListener, TConnectServerLoadedCallback {

    public static final String TAG = "TicketListPagerFragment";
    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.GERMANY);
    /**
     * Filled only by child pages calling onPageAdded and onPageRemoved; getNextChangeDate,
     * notifyTicketChange and updateFooter all iterate it, so pages that are not currently
     * registered are neither refreshed nor asked for their change dates.
     */
    private final ArrayList<PageFragment> mPages = new ArrayList<>();
    /**
     * Request code handed to setTargetFragment when the browser purchase fragment is opened from
     * the buy button.
     */
    private static final int REQUEST_BROWSER_PURCHASE = 7777;
    @Inject
    public NetworkTimeUtils networkTimeUtils;
    private TicketListViewModel viewModel;
    /**
     * Tab last selected; onPageSelected compares against it to skip repeated selections, and
     * updateFooter uses it to pick the page whose text is shown.
     */
    private TicketListTabId mCurrentTabId;
    private ViewPager mViewPager;
    private TicketListPagerAdapter mPageAdapter;
    /**
     * Set true on every resume so that the first onAllTicketDownloadsFinished afterwards only
     * clears it, while later completions give error haptic feedback.
     */
    private boolean mInitialTicketDownload;
    /**
     * Read by onTicketSyncFailed and onAnonymousTicketsLoaded; cleared when a sync finishes or
     * when the failure dialog is dismissed.
     */
    private boolean mSyncAfterPurchaseInterrupted;
    private ViewGroup mLoginView;
    private View mDivider;
    /**
     * Holds at most one live timer, because initTimer cancels the previous one before creating a
     * new one.
     */
    private Timer mTimer;
    private EosUiText mListFooter;
    private EosUiButton mButtonChangeBackend;

    @Inject
    MobileShopSession mobileShopSession;
    @Inject
    public TicketViewModelModule.TicketListViewModelFactory viewModelFactoryProvider;

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    private void changeBackend() {
        // Shows the library's backend selection dialog; reached from the change-backend button
        // through onClick.
        TickeosLibrary.getBackendSelectionDialog(getContext(), true).show();
    }

    private void initBackendChangeButton() {
        // Always hides the change-backend button whenever the view is built.
        mButtonChangeBackend.setVisibility(View.GONE);
    }

    /**
     * Replaces any running timer with a one-shot task at the next ticket change date; each firing
     * refreshes the pages and calls this method again, forming a chain.
     */
    private void initTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        Date changeDate = getNextChangeDate();
        if (!changeDate.after(networkTimeUtils.getCurrentDate())) {
            // do not update immediately if now is already after the next timer event
            return;
        }
        // Delay is the distance from network time to the change date; for example, a change at
        // 12:00:00.000 with network time 11:59:30.000 gives 30000 ms.
        long delayEvent = changeDate.getTime() - networkTimeUtils.getNetworkTime();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer's background thread and may fire after the fragment
                // has left its activity, so it stops there.
                if (getActivity() == null) {
                    return;
                }
                // Page refresh touches views, so it is posted to the UI thread before notifying
                // the pages and scheduling the next event.
                getActivity().runOnUiThread(() -> {
                    notifyTicketChange();
                    rescheduleTimer(TicketListPagerFragment.this);
                });
            }
        }, delayEvent);
    }

    private List<PageFragment> getPages() {
        return mPages;
    }

    /**
     * Static entry used from the timer task to start the next cycle on this fragment instance.
     */
    public static void rescheduleTimer(TicketListPagerFragment ticketListPagerFragment) {
        ticketListPagerFragment.initTimer();
    }

    /**
     * Reads the cart from the main component's cart context storage; onPrepareMenu treats a null
     * result as an empty cart. requireContext throws if the fragment is not attached.
     */
    public CartPriceRequestBody getCartPriceRequestBody() {
        return MainComponentLocator.getMainComponent(requireContext()).getCartContextStorage().getCartContext().getCartPriceRequestBody();
    }

    /**
     * Starts one day from now on the device clock and lowers the result to the earliest time any
     * page reports, skipping -1, which marks a page with no upcoming change. For example, if pages
     * report -1 and now plus two hours, the result is now plus two hours; if every page reports
     * -1, it is the same time tomorrow.
     */
    public Date getNextChangeDate() {
        final Calendar dayFromNow = Calendar.getInstance(Locale.getDefault());
        dayFromNow.add(Calendar.DAY_OF_MONTH, 1);
        long retDate = dayFromNow.getTimeInMillis();
        for (PageFragment page : getPages()) {
            long pageTime = page.getNextTicketChangeDate();
            if (pageTime != -1 && pageTime < retDate) {
                retDate = pageTime;
            }
        }
        return new Date(retDate);
    }

    /**
     * Called after ticket meta downloads, finished syncs, server time offset changes and timer
     * events, so every registered page re-evaluates its tickets.
     */
    public void notifyTicketChange() {
        for (PageFragment page : getPages()) {
            page.onTicketChange();
        }
    }

    @Override
    public void onAllTicketDownloadsFinished() {
        // The first completion after resume is the silent initial download; later ones trigger
        // error haptic feedback.
        if (mInitialTicketDownload) {
            mInitialTicketDownload = false;
        } else {
            HapticFeedbackHandler.performErrorFeedback(getView());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection has to happen here, before onCreate, because the view model factory used there
        // is an injected field.
        MainComponentLocator.getMainComponent(context).inject(this);

        // These registrations are undone in onDetach; the purchase listener is added only for
        // backends with the ticket sync 2 feature, and onDetach checks the same flag.
        TickeosLibraryInternal.addTicketSyncEventListener(this);
        TickeosLibraryInternal.addTicketDownloadEventListener(this);
        if (BackendManager.getActiveBackend().hasFeatureTicketSync2()) {
            TickeosLibraryInternal.addPurchaseEventListener(this);
        }
    }

    @Override
    public void onBackendChangeError(@NonNull Throwable e) {
        // Shows an error dialog built from the thrown exception.
        CustomErrorDialog.build(requireContext(), e).show();
    }

    @Override
    public void onBackendChanged(String oldKey, String newKey) {

    }

    @Override
    public void onClick(View view) {
        // On the login button, backends without native login but with the TConnect feature ask the
        // view model for servers, which come back through onTConnectServerLoaded; all other
        // backends open the native login screen.
        int id = view.getId();
        if (id == R.id.tickeos_ticketlist_login_register) {
            Tracking.getTracker().trackButtonEvent(getString(R.string.eos_ms_tickeos_tracking_ticket_list_button_login));
            Backend backend = BackendManager.getActiveBackend();
            if (!backend.hasFeatureNativeLogin() && backend.hasFeatureTickeosConnect()) {
                viewModel.loadTConnectServer(this);
            } else {
                showLoginFragment();
            }
        } else if (id == R.id.tickeos_ticketlist_login_change_backend) {
            changeBackend();
        } else if (id == R.id.tickeos_ticketlist_voucher_button) {
            showProductVoucherFragment();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view model is scoped to this fragment, and its factory is created with the VALID tab
        // id.
        viewModel = new ViewModelProvider(this, TicketViewModelModule.Companion.provideFactory(viewModelFactoryProvider, TicketListTabId.VALID)).get(TicketListViewModel.class);
        // Starts a sync that deletes expired tickets and respects the library's sync interval.
        startTicketSyncService(true, false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.eos_ms_fragment_ticketlist_pager, container, false);

        mViewPager = view.findViewById(R.id.tickeos_ticketlist_pager);
        mPageAdapter = new TicketListPagerAdapter(getActivity(), getChildFragmentManager());
        // Keeps up to two pages on each side of the current one alive, so their PageFragments stay
        // created and registered in mPages while off screen.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.addOnPageChangeListener(this);

        mLoginView = view.findViewById(R.id.tickeos_ticketlist_login);
        mDivider = view.findViewById(R.id.tickeos_ticketlist_divider);

        EosUiButton buttonLogin = mLoginView.findViewById(R.id.tickeos_ticketlist_login_register);
        buttonLogin.setOnClickListener(this);

        mButtonChangeBackend = mLoginView.findViewById(R.id.tickeos_ticketlist_login_change_backend);

        EosUiButton voucherButton = mLoginView.findViewById(R.id.tickeos_ticketlist_voucher_button);
        // The voucher button is shown and made clickable only when the active backend has the
        // product voucher feature.
        if (BackendManager.getActiveBackend().hasFeatureProductVoucher()) {
            voucherButton.setVisibility(View.VISIBLE);
            voucherButton.setOnClickListener(this);
        } else {
            voucherButton.setVisibility(View.GONE);
        }
        buttonLogin.setOnClickListener(this);

        TabLayout tabStrip = view.findViewById(R.id.tickeos_ticketlist_tabstrip);
        // The tab strip takes its tabs and titles from the pager's adapter.
        tabStrip.setupWithViewPager(mViewPager);

        mListFooter = view.findViewById(R.id.tickeos_listview_footer);

        initBackendChangeButton();

        // Adds the cart menu provider bound to the view lifecycle.
        setMenuItems();
        return view;
    }

    @Override
    public void onDetach() {
        // Mirrors the registrations made in onAttach so the library stops calling into a detached
        // fragment.
        TickeosLibraryInternal.removeTicketSyncEventListener(this);
        TickeosLibraryInternal.removeTicketDownloadEventListener(this);
        if (BackendManager.getActiveBackend().hasFeatureTicketSync2()) {
            TickeosLibraryInternal.removePurchaseEventListener(this);
        }
        super.onDetach();
    }

    public void onPageAdded(PageFragment page) {
        // Called by child pages as they come up, adding them to the shared page list.
        mPages.add(page);
    }

    public void onPageRemoved(PageFragment page) {
        // Called by child pages as they go away, dropping them from the shared page list.
        mPages.remove(page);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
       /*
       We capture the page change and save the current tab ID to remember which tab was visible last.
       */
        TicketListTabId currentTabId = mPageAdapter.getPageTabId(position);
        // Repeated selections of the same tab are ignored; a new tab is tracked, written into the
        // arguments under the library's tab key so onAnonymousTicketsLoaded restores it, and the
        // footer is refreshed. The tab is stored only when arguments already exist.
        if (currentTabId != mCurrentTabId) {
            mCurrentTabId = currentTabId;
            String tab;
            switch (currentTabId) {
                case VALID:
                    tab = getString(R.string.eos_ms_tickeos_tracking_ticket_list_button_valid);
                    break;
                case CREDIT:
                    tab = getString(R.string.eos_ms_tickeos_tracking_ticket_list_button_credit);
                    break;
                case EXPIRED:
                    tab = getString(R.string.eos_ms_tickeos_tracking_ticket_list_button_history);
                    break;
                default:
                    // unexpected tab
                    return;
            }
            Tracking.getTracker().trackButtonEvent(tab);
            Bundle args = getArguments();
            if (args != null) {
                args.putInt("de.rendavia.mticket.TickeosLibrary.TICKETLIST_TAB", mCurrentTabId.toInt());
                setArguments(args);
            }
            updateFooter();
        }
    }

    @Override
    public void onPurchaseInterrupted() {

    }

    @Override
    public void onPurchaseFinished(boolean purchaseSuccess, boolean ordered) {
        // Only successful purchases on ticket sync 2 backends start a sync, which skips the
        // interval check and keeps expired tickets.
        if (purchaseSuccess && BackendManager.getActiveBackend().hasFeatureTicketSync2()) {
            startTicketSyncService(false, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the next download completion as the initial one for onAllTicketDownloadsFinished.
        mInitialTicketDownload = true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onServerTimeOffsetChanged(long offsetMs) {
        // Offset changes move ticket validity boundaries, but pages are refreshed only while the
        // fragment is resumed.
        if (isResumed()) {
            notifyTicketChange();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the removal in onStop, so backend change events arrive only while the
        // fragment is started.
        BackendChangeHelper.addBackendChangeEventListener(this);
    }

    @Override
    public void onStop() {
        // Saves the visible tab to shared preferences; onAnonymousTicketsLoaded reads it back when
        // the arguments carry no tab.
        int position = mViewPager.getCurrentItem();
        final TicketListPagerAdapter adapter = (TicketListPagerAdapter) mViewPager.getAdapter();
        if (adapter != null) {
            TicketListTabId tabId = adapter.getPageTabId(position);
            SharedPrefs.saveInteger(getActivity(), MobileShopPrefKey.LAST_ACTIVE_TAB, tabId.toInt());
        }

        BackendChangeHelper.removeBackendChangeEventListener(this);
        super.onStop();
    }

    /**
     * Refresh ticketlist on swipe
     */
    public void onSwipeToRefresh() {
        // Manual refresh skips the sync interval check and keeps expired tickets.
        startTicketSyncService(false, true);
    }

    @Override
    public void onTicketDownloadFailed(String ticketId, int errorCode) {
        // Each failed ticket download gives error haptic feedback.
        HapticFeedbackHandler.performErrorFeedback(getView());
    }

    @Override
    public void onTicketDownloadFinished(String ticketId) {
    }

    @Override
    public void onTicketDownloadStarted(String ticketId) {
    }

    @Override
    public void onTicketMetaDownloadFailed(HttpResponseStatus httpResponseStatus, List<String> failedTicketsId) {
    }

    @Override
    public void onTicketMetaDownloadFinished(List<String> ticketIds) {
        // Newly downloaded ticket meta data is shown by refreshing every registered page.
        notifyTicketChange();
    }

    @Override
    public void onTicketMetaDownloadStarted(int ticketCount) {
    }

    @Override
    public void onTicketMetaDownloadStopped() {
        // Once meta downloads stop, ticket change dates may differ, so the timer is rebuilt.
        initTimer();
    }

    @Override
    public void onTicketSyncFailed(HttpResponseStatus httpResponseStatus) {
        // A null status is only logged; the failure is still handled below.
        if (httpResponseStatus == null) {
            LogCat.w(TAG, "onTicketSyncFailed status is null");
        }

        // When the flag is set, a network dialog is shown and the flag is cleared only once the
        // user dismisses it.
        if (mSyncAfterPurchaseInterrupted) {
            //retry sync failed
            CustomErrorDialog.build(requireContext(), R.string.eos_ms_error_network_sync_after_buy_tiemout_failed)
                    .setTitle(R.string.eos_ms_error_network_unreachable_title)
                    .setOnDismissListener(dialog -> mSyncAfterPurchaseInterrupted = false)
                    .show();
        }

        updateFooter();
    }

    @Override
    public void onTicketSyncFinished(boolean changedStates) {
        // After a sync, the pages refresh, and the template download starts;
        // startTicketDownloadService returns false if a sync worker is still running.
        mSyncAfterPurchaseInterrupted = false;
        notifyTicketChange();
        startTicketDownloadService();

        updateFooter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        viewModel.getTickets().observe(getViewLifecycleOwner(), this::onUnexpiredTicketListLoaded);
        viewModel.getAnonymousTickets().observe(getViewLifecycleOwner(), tickets -> onAnonymousTicketsLoaded(tickets));
    }

    private void onUnexpiredTicketListLoaded(@NonNull List<BaseTicketMeta> ticketMetas) {
        // Only a non-empty list changes the buy button label; an empty list leaves it unchanged.
        if (!ticketMetas.isEmpty() && getNavigationController() != null) {
            getNavigationController().postButtonUpdate(getString(R.string.eos_ms_button_buy_start_additional), true);
        }
    }

    private void onAnonymousTicketsLoaded(List<BaseTicketMeta> tickets) {
        // With no anonymous tickets and no authenticated session, only the login panel is shown;
        // otherwise the pager is shown, the tab is restored and ticket loading starts.
        if (tickets.isEmpty() && !mobileShopSession.isAuthenticated()) {
            mLoginView.setVisibility(View.VISIBLE);
            mListFooter.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            getNavigationController().showDivider();
            getNavigationController().resetActionBarElevation();
        } else {
            mLoginView.setVisibility(View.GONE);
            mListFooter.setVisibility(View.VISIBLE);
            if (mDivider != null) {
                mDivider.setVisibility(View.VISIBLE);
            }
            mViewPager.setVisibility(View.VISIBLE);

            // Tab resolution: VALID by default, then the tab saved in shared preferences (falling
            // back to VALID if fromInt returns null), then any tab in the arguments, which
            // overrides it.
            final int lastActiveTabId = SharedPrefs.readInteger(getActivity(), MobileShopPrefKey.LAST_ACTIVE_TAB, TicketListTabId.VALID.toInt());
            TicketListTabId currentTabId = TicketListTabId.fromInt(lastActiveTabId);
            if (currentTabId == null) {
                currentTabId = TicketListTabId.VALID;
            }

            if (getArguments() != null) {
                final int tabArg = getArguments().getInt("de.rendavia.mticket.TickeosLibrary.TICKETLIST_TAB", -1);
                if (tabArg != -1) {
                    currentTabId = TicketListTabId.fromInt(tabArg);
                }
            }

            final TicketListPagerAdapter adapter = (TicketListPagerAdapter) mViewPager.getAdapter();
            if (adapter != null) {
                int currentTabPosition = adapter.getTabPosition(currentTabId);
                // A negative position from the adapter is clamped to the first tab.
                currentTabPosition = currentTabPosition < 0 ? 0 : currentTabPosition;
                mCurrentTabId = currentTabId;
                mViewPager.setCurrentItem(currentTabPosition);
            }

            boolean isSyncing = false;
            if (getActivity() != null) {
                isSyncing = TicketSyncWorker.Companion.isRunning(getActivity().getApplicationContext());
            }

            // Since && binds tighter than ||, only templates are downloaded when a sync is already
            // running, or when no purchase sync was interrupted and this is not the first ticket
            // sync. For example, on a first launch with no worker running, a full sync runs
            // instead, deleting expired tickets and ignoring the interval.
            if (!mSyncAfterPurchaseInterrupted && !ServiceUtils.isFirstTicketSync(getActivity().getApplicationContext()) || isSyncing) {
                startTicketDownloadService();
            } else { // we will start full ticket sync
                startTicketSyncService(true, true);
            }

            getNavigationController().hideDivider();
            getNavigationController().removeActionBarElevation();
            // Schedules the change timer now that the pager is visible.
            initTimer();
        }
    }

    private void setMenuItems() {
        // The provider is bound to the view lifecycle at STARTED, so the menu is active only while
        // the view is started and is removed with the view.
        requireActivity().addMenuProvider(new MenuProvider() {
                    @Override
                    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                        menuInflater.inflate(R.menu.eos_ms_product_cart, menu);
                    }

                    @Override
                    public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                        if (menuItem.getItemId() == R.id.action_cart) {
                            showSummaryFragment();
                        }
                        // Reports every item as handled, not only the cart.
                        return true;
                    }

                    @Override
                    public void onPrepareMenu(@NonNull Menu menu) {
                        // The cart item is shown only for shopping cart backends with an
                        // authenticated session and a cart holding products or a voucher. The
                        // count badge and spoken description need products, so a voucher-only cart
                        // shows the item without a count. For example, three products set the
                        // badge to "3" and use the plural form for 3.
                        MenuItem cartMenuItem = menu.findItem(R.id.action_cart);

                        if (cartMenuItem != null) {
                            CartPriceRequestBody cartPriceRequestBody = getCartPriceRequestBody();
                            if (BackendManager.getActiveBackend().hasFeatureShoppingCart() && mobileShopSession.isAuthenticated()
                                    && cartPriceRequestBody != null
                                    && (cartPriceRequestBody.getCart().getProducts().size() > 0 || cartPriceRequestBody.getCart().hasVoucher())) {
                                // cart has items -> add btn
                                View actionView = cartMenuItem.getActionView();

                                TextView menuItemCartQuantity = actionView.findViewById(R.id.tickeos_menu_item_cart_quantity);
                                if (menuItemCartQuantity != null && cartPriceRequestBody.getCart().getProducts().size() > 0) {
                                    menuItemCartQuantity
                                            .setText(String.valueOf(cartPriceRequestBody.getCart().getProducts().size()));
                                    actionView.setContentDescription(getResources().getQuantityString(R.plurals.eos_ms_tickeos_talkback_cart_menu, cartPriceRequestBody.getCart().getProducts().size(), cartPriceRequestBody.getCart().getProducts().size()));
                                }

                                // A custom action view receives its own clicks, so they are
                                // forwarded to the same handler as a menu selection.
                                actionView.setOnClickListener((v) ->
                                        onMenuItemSelected(cartMenuItem));
                                cartMenuItem.setVisible(true);
                            } else {
                                // cart is empty -> hide btn
                                cartMenuItem.setVisible(false);
                            }
                        }

                    }
                },
                getViewLifecycleOwner(),
                Lifecycle.State.STARTED);
    }

    /** The TConnect login (loadTConnectServer): through the first server, an error without any. */
    @Override
    public void onTConnectServerLoaded(@NonNull List<TConnectServer> servers) {
        if (servers.isEmpty()) {
            CustomErrorDialog.build(requireContext(), R.string.eos_ms_error_no_login_method_available).show();
            return;
        }
        getEosFragmentManager().performFragmentTransaction(
                new TConnectBrowserFragment(servers.get(0), getString(R.string.eos_ms_headline_login)), "TConnectBrowserFragment");
    }

    private void showLoginFragment() {
        // The login type is published as a fragment result on the parent manager before the
        // transaction; the manager keeps the result until the LoginFragment registers a listener
        // for that key.
        Bundle bundle = new Bundle();
        bundle.putString("LOGIN_TYPE_BUNDLE_KEY", LoginType.LOGIN.name());
        getParentFragmentManager().setFragmentResult("LOGIN_TYPE_REQUEST_KEY", bundle);
        getEosFragmentManager().performFragmentTransaction(new LoginFragment(), "LoginFragment");
    }

    private void showProductVoucherFragment() {
        ProductVoucherFragment productVoucherFragment = new ProductVoucherFragment();
        // The voucher screen is opened with origin "direct".
        productVoucherFragment.initArguments().putString("origin", "direct");
        mActivity.getEosFragmentManager().performFragmentTransaction(productVoucherFragment, "ProductFragment");
    }

    @Override
    public void setupNavigation() {
        // The buy button is hidden for dashboard backends and for backends with neither a native
        // nor a web view product list. Web view backends open the browser purchase page; the rest
        // open the native product list, using the pager variant when favorites are supported.
        getNavigationController().setHeadline(R.string.eos_ms_headline_purchases);

        Backend backend = BackendManager.getActiveBackend();
        if (backend.hasFeatureDashboard() || (!backend.hasFeatureProductList() && !backend.usesWebViewProductList())) {
            getNavigationController().hideButton();
        } else if (backend.usesWebViewProductList()) {
            getNavigationController().show();
            getNavigationController().updateButton(getString(R.string.eos_ms_button_buy_start), v -> {
                String url = backend.getWebViewProductListUrl(getContext());
                String headline = getString(R.string.eos_ms_headline_product);
                Fragment fragment = new BrowserPurchaseFragment(url, headline);
                // The request code ties the browser purchase result back to this fragment as its
                // target.
                fragment.setTargetFragment(this, REQUEST_BROWSER_PURCHASE);

                mActivity.getEosFragmentManager().performFragmentTransaction(fragment, "BrowserPurchaseFragment");
            });
        } else {
            getNavigationController().show();
            getNavigationController().updateButton(getString(R.string.eos_ms_button_buy_start), v -> {
                Tracking.getTracker().trackButtonEvent(getString(R.string.eos_ms_tickeos_tracking_ticket_list_button_buy_ticket));
                if (BackendManager.getActiveBackend().hasFeatureFavorites()) {
                    ProductListPagerFragment productListPagerFragment = new ProductListPagerFragment();
                    productListPagerFragment.initArguments().putString("origin", "direct");
                    getEosFragmentManager().performFragmentTransaction(productListPagerFragment, "ProductListPagerFragment");
                } else {
                    ProductListFragment productListFragment = new ProductListFragment();
                    productListFragment.initArguments().putString("origin", "direct");
                    getEosFragmentManager().performFragmentTransaction(productListFragment, "ProductListFragment");
                }
            });
        }

        Intent intent = TickeosLibraryInternal.getJourneyPlannerIntent();
        // Journey planner buttons are hidden without the feature or without a library intent;
        // otherwise the secondary button is used when a product list exists and the primary button
        // when it does not.
        if (!backend.hasFeatureJumpToJourneyPlanner() || intent == null) {
            // No journey planner feature, don't show anything
            getNavigationController().setJourneyPlannerButtonVisibility(View.GONE);
            getNavigationController().setSecondaryJourneyPlannerButtonVisibility(View.GONE);
        } else {
            // Journey planner is available
            getNavigationController().show();
            getNavigationController().setJourneyPlannerButtonsOnClickListener(v -> {
                // Rechecks the active backend and fetches the intent again at click time instead
                // of reusing the values read during setup.
                if (BackendManager.getActiveBackend().hasFeatureJumpToJourneyPlanner()) {
                    startJourneyPlannerActivity(TickeosLibraryInternal.getJourneyPlannerIntent());
                }
            });
            if (backend.hasFeatureProductList()) {
                // Journey button type = secondary
                getNavigationController().setJourneyPlannerButtonVisibility(View.GONE);
                getNavigationController().setSecondaryJourneyPlannerButtonVisibility(View.VISIBLE);
            } else {
                // Journey button type = primary
                getNavigationController().setJourneyPlannerButtonVisibility(View.VISIBLE);
                getNavigationController().setSecondaryJourneyPlannerButtonVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the intent before adding the active backend key, so the library's intent is not
     * changed. Returns false for a null intent or when no activity can handle it.
     */
    private boolean startJourneyPlannerActivity(Intent intent) {
        if (intent == null) {
            return false;
        }

        Intent newIntent = new Intent(intent);
        newIntent.putExtra("de.rendavia.mticket.TickeosLibrary.BACKEND", BackendManager.getActiveBackend().getKey());

        try {
            startActivity(newIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogCat.stackTrace(TAG, e);
            return false;
        }
    }

    public void showSummaryFragment() {
        // When the target fragment is already a SummaryFragment, the back stack is popped to
        // return to it instead of opening another one.
        if (getTargetFragment() instanceof SummaryFragment) {
            getEosFragmentManager().popBackStack();
        } else {
            SummaryFragment summaryFragment = new SummaryFragment();
            startFragment(summaryFragment, "SummaryFragment");
        }
    }

    /**
     * Returns false when the fragment is detached or a sync worker is running, since templates are
     * not downloaded during a sync; otherwise returns the library's result.
     */
    public boolean startTicketDownloadService() {
        if (getActivity() == null) {
            return false;
        }
        if (TicketSyncWorker.Companion.isRunning(getActivity())) {
            // no template download while a sync is running
            return false;
        }
        return TickeosLibraryInternal.downloadTicketTemplates(getActivity());
    }

    public boolean startTicketSyncService(boolean deleteExpiredTickets, boolean ignoreSyncInterval) {
        // Returns false when the fragment is detached; otherwise the sync request is passed to the
        // library with the given flags.
        if (getContext() == null) {
            return false;
        }
        return TickeosLibraryInternal.syncTickets(getActivity(), deleteExpiredTickets, false, ignoreSyncInterval);
    }

    /**
     * Shows the updated-at text of the page whose tab matches mCurrentTabId; if no registered page
     * matches, the footer keeps its previous text.
     */
    public void updateFooter() {
        String stringForFooter;
        if (!getPages().isEmpty()) {
            for (PageFragment page : getPages()) {
                if (page.tabId == mCurrentTabId) {
                    stringForFooter = page.getUpdatedAtString();
                    mListFooter.setText(stringForFooter);
                }
            }
        }
    }
}
