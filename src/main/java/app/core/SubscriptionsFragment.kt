/*
 * Shows the push subscription screen as six sections of subscriptions, reminders and RSS feeds.
 * The sections are built in onCreate and displayed through one SectionAdapter bound to a shared
 * section group. onCreateView wires the view: pull to refresh follows the activity-wide loading
 * state, and each LiveData of the list view model is observed with the view lifecycle to update
 * the list. onResume reloads the list, and reloads again on booking events. User actions reach the
 * section callbacks, which start edit, delete and detail flows on the UI handler or once attached,
 * and track the selected item in viewModel.pendingUpdate.
 */
package app.core

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import de.talnolor.android.R
import de.talnolor.app.dataflow.viewModelProviderOf
import de.talnolor.app.menu.navigationactions.News
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.data.Connection
import de.talnolor.data.rss.ChannelWithItems
import de.talnolor.tracking.Webbug
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.UiUtils
import de.talnolor.utils.putRequestParams
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.SwipeRefreshLayoutUtils

class SubscriptionsFragment : BaseFragment2() {

    lateinit var viewModel: PushSubscriptionListViewModel
    lateinit var pushViewModel: ProgressViewModel
    lateinit var dataViewModel: PushEditViewModel
    lateinit var rootView: View
    lateinit var adapter: SectionAdapter
    lateinit var swipeRefresh: SwipeRefreshLayout
    /**
     * Nullable because the layout lookup may find no switch; every use goes through a null check.
     */
    var pauseSwitch: SwitchMaterial? = null
    lateinit var recyclerView: RecyclerView

    /**
     * The six sections are lateinit and set in onCreate, so clearOtherSections and the callbacks
     * must not run before it.
     */
    lateinit var singlePushSection: Section<AboWithEvents>
    lateinit var intervalPushSection: Section<AboWithEvents>
    lateinit var reminderSection: Section<ReminderSettings>
    lateinit var regionsSection: Section<AboWithEvents>
    lateinit var journeyPushSection: Section<AboWithEvents>
    lateinit var rssPushSection: Section<ChannelWithItems>

    /**
     * Created in onCreate and bound to the adapter in onCreateView; expanding a section locks on
     * this object.
     */
    lateinit var sectionGroup: SectionGroups.SectionGroup
    val sectionListener = SectionListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Taken from the activity's ViewModelProvider, so the loading state it holds is shared
        // with other fragments of the same activity.
        pushViewModel = ViewModelProvider(requireActivity()).get(ProgressViewModel::class.java)
        viewModel = viewModelProviderOf().get(PushSubscriptionListViewModel::class.java)
        dataViewModel = viewModelProviderOf().get(PushEditViewModel::class.java)
        // super.onCreate runs only after all three view models are assigned, so they are already
        // set while the base class's onCreate executes.
        super.onCreate(savedInstanceState)

        sectionGroup = SectionGroups.SectionGroup()

        // Each section gets a header, an add text, an add action, its callbacks and an index;
        // indices go from 0 (DEFAULT_INDEX) to 5 in the order the sections are created here.
        singlePushSection = Section(
            requireContext().getString(R.string.haf_header_single_push),
            requireContext().getString(R.string.haf_push_add_trip_alarm),
            AddSinglePushAction(this),
            SinglePushCallbacks(),
            DEFAULT_INDEX
        )

        // Unlike the other sections, the add action here is a FragmentAdapter for this fragment.
        intervalPushSection = Section(
            requireContext().getString(R.string.haf_header_interval_push),
            requireContext().getString(R.string.haf_push_add_commuter_alarm),
            FragmentAdapter(this),
            IntervalPushCallbacks(),
            1
        )

        reminderSection = Section(
            requireContext().getString(R.string.haf_header_reminder),
            requireContext().getString(R.string.haf_push_add_reminder),
            AddReminderAction(this),
            ReminderCallbacks(),
            2
        )

        // The regions section is the only one created with null in place of the add text.
        regionsSection = Section(
            requireContext().getString(R.string.haf_header_regions),
            null,
            AddRegionAction(this),
            RegionsCallbacks(),
            3
        )

        journeyPushSection = Section(
            requireContext().getString(R.string.haf_header_journey_push),
            requireContext().getString(R.string.haf_push_add_journey_alarm),
            AddJourneyPushAction(this),
            JourneyPushCallbacks(),
            4
        )

        rssPushSection = Section(
            requireContext().getString(R.string.haf_header_rss_push),
            requireContext().getString(R.string.haf_push_add_rss_push),
            AddRssPushAction(this),
            RssPushCallbacks(),
            5
        )
    }

    /**
     * Runs again each time the view is recreated, so all LiveData observation here is tied to
     * viewLifecycleOwner or to this fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.haf_screen_subscriptions, container, false)

        pauseSwitch = rootView.findViewById(R.id.push_global_pause_switch)
        // The switch shows only when PUSH_HIDE_GLOBAL_PUSH_PAUSE is false; if the key is missing,
        // the default true hides it.
        ViewUtils.setVisible(pauseSwitch, !AppSettings.mainConfig.getBoolean("PUSH_HIDE_GLOBAL_PUSH_PAUSE", true))

        swipeRefresh = rootView.findViewById(R.id.swipe_refresh)
        swipeRefresh.isEnabled = AppSettings.mainConfig.shouldPullToRefresh()
        SwipeRefreshLayoutUtils.setSwipeRefreshColors(swipeRefresh)

        recyclerView = rootView.findViewById(R.id.list_subscriptions)
        // The spinner mirrors the activity-shared loading state, so loading set by other fragments
        // of the activity shows here too.
        pushViewModel.loadingState.observe(viewLifecycleOwner) { state ->
            swipeRefresh.isRefreshing = state
        }

        recyclerView.adapter = SectionAdapter(SectionBinder(recyclerView)).also {
            adapter = it
        }
        adapter.bindGroup(sectionGroup)
        adapter.registerAdapterDataObserver(SubscriptionsAdapterObserver(this))

        // Every LiveData of the list view model is observed with the view lifecycle, so these
        // observers are dropped when the view is destroyed and added anew on the next
        // onCreateView.
        viewModel.availableSubscriptions.observe(viewLifecycleOwner, ListObserver(this))
        viewModel.pendingSubscriptions.observe(viewLifecycleOwner, PendingObserver(this, 1))
        viewModel.activeSubscriptions.observe(viewLifecycleOwner, ActiveObserver(this))
        viewModel.expiredSubscriptions.observe(viewLifecycleOwner, ListLiveDataObserver(this))
        viewModel.rssFeeds.observe(viewLifecycleOwner, RssFeedsObserver(this, 1))
        viewModel.subscriptionList.observe(viewLifecycleOwner, SubscriptionListObserver(this, 1))
        viewModel.canSubscribeTopics.observe(viewLifecycleOwner, CanSubscribeTopicsObserver(this, 3))
        viewModel.canSubscribeAlerts.observe(viewLifecycleOwner, ChangeObserver(this, 2))
        viewModel.canSubscribeOffers.observe(viewLifecycleOwner, BooleanChangeObserver(this))
        viewModel.canSubscribeReminders.observe(viewLifecycleOwner, CanSubscribeRemindersObserver(this, 1))
        viewModel.canSubscribeNews.observe(viewLifecycleOwner, CanSubscribeNewsObserver(this, 2))
        viewModel.canSubscribeSaved.observe(viewLifecycleOwner, CanSubscribeSavedObserver(this, 1))

        // uiUpdates and isLoading are observed with viewLifecycleOwner, like the LiveData sources
        // above.
        viewModel.uiUpdates.observe(viewLifecycleOwner, UiUpdateObserver(this, 2))

        // The switch text is a resource derived from isLoading through map, so the text and the
        // checked state both follow the same LiveData.
        val pauseTextResource = viewModel.isLoading.map(PushPauseTextMapper)
        pauseSwitch?.let { BindingUtils.bindTextResource(it, this, pauseTextResource) }
        pauseSwitch?.let { BindingUtils.bindCompoundButton(it, this, viewModel.isLoading) }
        viewModel.isLoading.observe(viewLifecycleOwner, ChangeObserver3(this, 1))

        bindVisibility(rootView.findViewById<View>(R.id.push_text_no_subscriptions), viewModel.canSubscribeAny)

        swipeRefresh.setOnRefreshListener(RefreshListener(this))

        return rootView
    }

    /**
     * Each resume registers an observer for booking events, keyed by the list view model's class
     * name, then reloads; a true event reloads once more.
     */
    override fun onResume() {
        super.onResume()
        viewModel.run {
            BookingEvents.events.observeEvent(viewLifecycleOwner, PushSubscriptionListViewModel::class.java.name) {
                if (it) {
                    loadData(true)
                }
            }
        }
        Webbug.trackScreen(requireActivity(), "pushcenter-main")
        // Reloads on every resume, so the list is current after returning from an add, edit or
        // detail screen.
        viewModel.loadData(true)
    }

    /**
     * Adds each changed item to the adapter and records selected ones as pendingUpdate; with
     * several selected items the last one wins, e.g. items A (selected), B, C (selected) leave C.
     */
    fun addItems(items: ArrayList<SectionItem>) {
        for (item in items) {
            adapter.addItem(item)
            if (item.isSelected) {
                viewModel.pendingUpdate = item
            }
        }
    }

    /**
     * Passes the current pendingUpdate along with the new items, so the section gets the selection
     * recorded by addItems.
     */
    fun <T> setSectionItems(section: Section<T>, items: List<T>) {
        section.setItems(items, viewModel.pendingUpdate)
    }

    /**
     * Expanding goes through sectionGroup.expand under a lock on the group, with DEFAULT_INDEX.
     * Collapsing removes the section from the children and notifies only if it was there, so a
     * null child list or an absent section changes nothing.
     */
    fun setSectionExpanded(expanded: Boolean, section: Section<*>) {
        if (expanded) {
            synchronized(sectionGroup) {
                sectionGroup.expand(section, DEFAULT_INDEX, sectionListener)
            }
        } else {
            val children = sectionGroup.children
            if (children != null && children.remove(section)) {
                sectionGroup.notifyChanged()
            }
        }
    }

    /**
     * Tracks the add press, then falls back to the base choice dialog; opening an item starts
     * AddAboRunnable once the fragment is attached.
     */
    inner class SinglePushCallbacks : BaseSectionCallbacks() {
        override fun onAddClicked() {
            Webbug.trackEvent("pushcenter-tripalarm-add-pressed")
            super.onAddClicked()
        }

        override fun onItemOpened(item: Any) {
            val abo = (item as AboWithEvents).abo
            runWhenAttached(AddAboRunnable(this@SubscriptionsFragment, abo))
        }
    }

    /**
     * Same pattern as single push, with its own tracking event and AddCommuterRunnable for
     * opening.
     */
    inner class IntervalPushCallbacks : BaseSectionCallbacks() {
        override fun onAddClicked() {
            Webbug.trackEvent("pushcenter-commuteralarm-add-pressed")
            super.onAddClicked()
        }

        override fun onItemOpened(item: Any) {
            val abo = (item as AboWithEvents).abo
            runWhenAttached(AddCommuterRunnable(1, this@SubscriptionsFragment, abo))
        }
    }

    inner class RegionsCallbacks : BaseSectionCallbacks() {
        override fun onItemOpened(item: Any) {
            runWhenAttached(AddRegionRunnable(0, this@SubscriptionsFragment, (item as AboWithEvents).abo))
        }
    }

    /**
     * Opens items with the same AddAboRunnable as single push and keeps the base add action,
     * without tracking.
     */
    inner class JourneyPushCallbacks : BaseSectionCallbacks() {
        override fun onItemOpened(item: Any) {
            runWhenAttached(AddAboRunnable(this@SubscriptionsFragment, (item as AboWithEvents).abo))
        }
    }

    /**
     * Callbacks for RSS feed sections, where each item is a ChannelWithItems; delete, add and
     * details lead elsewhere.
     */
    inner class RssPushCallbacks : Section.Callbacks {
        override fun onItemClicked(item: Any) {
            val feed = item as ChannelWithItems
        }

        override fun onItemEdit(item: Any) {
            val feed = item as ChannelWithItems
        }

        override fun onItemOpened(item: Any) {
            val feed = item as ChannelWithItems
        }

        /**
         * Deletion is confirmed first: the confirm runnable gets the feed's channel and is posted
         * to the UI handler.
         */
        override fun onItemDelete(item: Any) {
            val feed = item as ChannelWithItems
            val message = getString(R.string.haf_text_push_delete_abo)
            uiHandler.post(DeleteRssConfirm(this@SubscriptionsFragment, message, feed.channel))
        }

        /**
         * Adding opens the news feed list through the fragment's navigation instead of the choice
         * dialog.
         */
        override fun onAddClicked() {
            Webbug.trackEvent("pushcenter-newsalarm-add-pressed")
            val fragment = NewsFeedListFragment()
            FragmentNavigation.navigationOf(this@SubscriptionsFragment).show(fragment, News, 12)
        }

        override fun onItemDetails(item: Any) {
            val feed = item as ChannelWithItems
            FragmentNavigation.navigationOf(this@SubscriptionsFragment).show(NewsFeedDetailFragment.forChannelId(
                feed.channel.id), null, 7)
        }

        override fun onSectionOpened(section: Section<*>) {
            clearOtherSections(this@SubscriptionsFragment, section)
        }

        override fun onSelectionCleared() {
            viewModel.pendingUpdate = null
        }

        override fun onItemsChanged(items: ArrayList<SectionItem>) {
            addItems(items)
        }
    }

    inner class ReminderCallbacks : Section.Callbacks {

        override fun onItemClicked(item: Any) {
            val reminder = item as ReminderSettings
        }

        override fun onItemEdit(item: Any) {
            val reminder = item as ReminderSettings
        }

        override fun onItemOpened(item: Any) {
            val reminder = item as ReminderSettings
            runWhenAttached(AddReminderRunnable(0, this@SubscriptionsFragment, reminder))
        }

        override fun onItemDelete(item: Any) {
            val reminder = item as ReminderSettings
            val message = requireContext().getString(R.string.haf_text_push_delete_reminder)
            uiHandler.post(DeleteReminderConfirm(this@SubscriptionsFragment, message, reminder))
        }

        override fun onAddClicked() {
            Webbug.trackEvent("pushcenter-hoponoffalarm-add-pressed")
            ChoiceDialogs.ChoiceDialogBuilder().openView(FragmentNavigation.navigationOf(this@SubscriptionsFragment))
        }

        /**
         * Loads the reminder's connection. The progress runnable is posted with a cancel callback
         * that holds the same loader; then the loader starts and reports to
         * ConnectionLoadCallbacks, which hides the progress.
         */
        override fun onItemDetails(item: Any) {
            val reminder = item as ReminderSettings

            val loader = ConnectionLoader(
                requireContext(),
                reminder
            )
            uiHandler.post(ConnectionLoadRunnable(
                this@SubscriptionsFragment,
                requireContext(),
                resources.getString(R.string.haf_push_load_connection),
                LoaderCancelCallback(loader)
            ))
            loader.start(ConnectionLoadCallbacks())
        }

        override fun onSectionOpened(section: Section<*>) {
            clearOtherSections(this@SubscriptionsFragment, section)
        }

        override fun onSelectionCleared() {
            viewModel.pendingUpdate = null
        }

        override fun onItemsChanged(items: ArrayList<SectionItem>) {
            addItems(items)
        }
    }

    /**
     * Progress handling for region loads: onStart posts a progress runnable with this object as
     * its cancel listener, and every end path (cancel, text or complete) hides the progress again.
     */
    inner class RegionLoadingCallbacks : TextLoadListener, DialogInterface.OnCancelListener {

        override fun onStart() {
            uiHandler.post(StartProgressRunnable(this@SubscriptionsFragment, this))
        }

        /**
         * Cancelling casts the helper LiveData's value to PushSubscriptionHelper, which throws if
         * it is null or of another type, and cancels its pending task.
         */
        override fun onCancel(dialog: DialogInterface) {
            (viewModel.helper.value as PushSubscriptionHelper).pendingTask.cancel()
            hideProgress()
        }

        override fun onText(message: CharSequence) {
            hideProgress()
            UiUtils.showToast(context, message)
        }

        override fun onComplete() {
            hideProgress()
        }
    }

    inner class ConnectionLoadCallbacks : ConnectionLoader.Listener {
        override fun onFailed() {
            hideProgress()
            UiUtils.showToast(context, resources.getString(R.string.haf_push_load_failed))
        }

        /**
         * Request params go into the screen's arguments only when present, and the connection is
         * selected in a view model created for that screen only when present; with both null, the
         * screen opens with empty arguments.
         */
        override fun onLoaded(connection: Connection?, params: RequestParams?) {
            hideProgress()
            val activity = requireActivity()
            val bundle = Bundle()
            if (params != null) {
                bundle.putRequestParams("de.talnolor.arguments.details.requestParams", params)
            }
            val screen = ConnectionDetailsScreen()
            screen.arguments = bundle
            if (connection != null) {
                ConnectionOverviewViewModel.ViewModelFactory.create(activity, screen, null).selectConnection(null, connection)
            }
            FragmentNavigation.navigationOf(this@SubscriptionsFragment).show(screen, Push, 7)
        }
    }

    /**
     * Same progress handling as RegionLoadingCallbacks, but cancelling stops
     * viewModel.pendingRequest, if any, instead of the helper's task.
     */
    inner class SubscriptionLoadingCallbacks : TextLoadListener, DialogInterface.OnCancelListener {

        override fun onStart() {
            uiHandler.post(StartProgressRunnable(this@SubscriptionsFragment, this))
        }

        override fun onCancel(dialog: DialogInterface) {
            viewModel.pendingRequest?.cancel(null)
            hideProgress()
        }

        override fun onText(message: CharSequence) {
            hideProgress()
            UiUtils.showToast(context, message)
        }

        override fun onComplete() {
            hideProgress()
        }
    }

    /**
     * Shared callbacks for sections whose items are AboWithEvents; each handler casts the item and
     * throws on any other type.
     */
    abstract inner class BaseSectionCallbacks : Section.Callbacks {
        val fragment: SubscriptionsFragment get() = this@SubscriptionsFragment

        /**
         * A click first loads alternatives for the abo, then continues in StartNavigationCallback
         * with the same actions object.
         */
        override fun onItemClicked(item: Any) {
            val aboItem = item as AboWithEvents
            val actions = PushAboActions(aboItem.abo, null)

            actions.loadAlternatives(requireContext(), StartNavigationCallback(this, actions))
        }

        override fun onItemEdit(item: Any) {
            val abo = (item as AboWithEvents).abo
            runWhenAttached(EditAboRunnable(1, this@SubscriptionsFragment, abo))
        }

        override fun onItemDetails(item: Any) {
            val aboItem = item as AboWithEvents
            PushAboActions(aboItem.abo, null).openPushAbo(
                requireActivity(),
                FragmentNavigation.navigationOf(this@SubscriptionsFragment)
            )
        }

        /**
         * Deletion posts a confirm task to the UI handler instead of deleting at once.
         */
        override fun onItemDelete(item: Any) {
            val aboItem = item as AboWithEvents
            val activity = requireActivity()
            val message = activity.getString(R.string.haf_text_push_delete_abo)
            val abo = aboItem.abo
            uiHandler.post(DialogConfirmTask(this@SubscriptionsFragment, message, abo))
        }

        override fun onSectionOpened(section: Section<*>) {
            clearOtherSections(this@SubscriptionsFragment, section)
        }

        /**
         * After a section drops its selection, the next setSectionItems call gets null as the
         * pending update.
         */
        override fun onSelectionCleared() {
            viewModel.pendingUpdate = null
        }

        override fun onAddClicked() {
            ChoiceDialogs.ChoiceDialogBuilder().openView(FragmentNavigation.navigationOf(this@SubscriptionsFragment))
        }

        override fun onItemsChanged(items: ArrayList<SectionItem>) {
            addItems(items)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        // Clears every section except the given one.
        @JvmStatic
        fun clearOtherSections(fragment: SubscriptionsFragment, section: Section<*>) {
            // Comparison is by identity, so a section not among the six clears all six; all six
            // must be set, so this only works after onCreate.
            if (fragment.singlePushSection !== section) fragment.singlePushSection.clear()
            if (fragment.intervalPushSection !== section) fragment.intervalPushSection.clear()
            if (fragment.regionsSection !== section) fragment.regionsSection.clear()
            if (fragment.journeyPushSection !== section) fragment.journeyPushSection.clear()
            if (fragment.reminderSection !== section) fragment.reminderSection.clear()
            if (fragment.rssPushSection !== section) fragment.rssPushSection.clear()
        }
    }
}
