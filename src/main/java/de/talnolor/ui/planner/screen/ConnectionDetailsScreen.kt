package de.talnolor.ui.planner.screen

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import app.core.AboDescriptionFormatter
import app.core.ConnectionDetailsTask
import app.core.ConnectionOverviewViewModel
import app.core.ConnectionShareDialog
import app.core.RequestParams
import app.core.RequestParams3
import de.talnolor.utils.getRequestParams
import app.core.PushAboFactory
import app.core.PushSubscriptionManager
import app.core.TextLoadListener
import de.talnolor.utils.PermissionUtils
import de.talnolor.utils.UiUtils
import app.core.FragmentNavigation
import app.core.JourneyDetailsScreen
import de.talnolor.android.R
import de.talnolor.data.JourneyConSection
import de.talnolor.tariff.ExternalLinkOpener
import de.talnolor.data.history.History
import de.talnolor.ui.view.ConnectionView
import de.talnolor.utils.StringUtils
import androidx.appcompat.app.AlertDialog
import app.core.DetailsViewModel
import app.core.DetailsViewModels
import app.core.DispatchRunnable6
import app.core.ScreenFragment
import app.core.AppSettings
import app.core.ConnectionRequestState
import app.core.NavigationHelper2
import app.core.NavigationScreen
import de.talnolor.navigation.NavigationManagerProvider
import de.talnolor.ui.view.QuickactionView
import de.talnolor.data.Connection
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.MyCalendar
import de.talnolor.data.push.PushAboManager

/**
 * The connection details screen: the connection's head and one row a section (line, from, to); a
 * tap on a ride opens its journey's details. Its menu shares the connection or adds it to the
 * calendar, or saves it. Also its choice-dialog entries with their dialog and its push button.
 */
open class ConnectionDetailsScreen : ScreenFragment() {

    init {
        setTitle(R.string.haf_title_conn_details)
        addSimpleMenuAction(R.string.haf_share_as_message, 0) { showShareDialog() }
        addSimpleMenuAction(R.string.haf_connection_save, 0) { saveConnection() }
    }

    /** Keeps the shown connection, without its tariff, in the saved connections ("my trips"), once. */
    fun saveConnection() {
        val connection = getCurrentConnection() ?: return
        if (!History.isStored(connection)) {
            History.add(connection.copyJvm().apply { updateTariff(null) }, connectionUpdateTime)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // opened with its connection (a saved trip), or with one selected in its scope's overview view model (a push alert, a reminder): that one shows
        if (viewModel.connection.value == null) {
            (connection ?: ConnectionOverviewViewModel.ViewModelFactory.create(requireActivity(), this, null).state.value?.connection)?.let {
                viewModel.setData(arguments?.getRequestParams<RequestParams>("de.talnolor.arguments.details.requestParams") as? RequestParams3, it)
            }
        }
        viewModel.connection.observe(viewLifecycleOwner) { connection ->
            list.removeAllViews()
            connection ?: return@observe
            list.addView(ConnectionView(context, null).apply {
                // the connection's tariff button opens its tariff link (the fares, or the shop)
                showTariffButton = true
                setTariffButtonClickListener(ExternalLinkOpener(requireActivity(), FragmentNavigation.provideTalnolorViewNavigation(this@ConnectionDetailsScreen)))
                setConnection(viewModel.requestParams.value, connection, -1, false, true, null, null, null) })
            for (section in connection.sections) {
                list.addView(TextView(context).apply {
                    text = StringUtils.getConSectionHeaderText(context, section) + "\n" +
                        StringUtils.getStopTime(context, section.departureStop.departureTime, false) + " " + section.departureStop.location.name + "\n" +
                        StringUtils.getStopTime(context, section.arrivalStop.arrivalTime, false) + " " + section.arrivalStop.location.name
                    if (section is JourneyConSection) {
                        setOnClickListener { FragmentNavigation.of(this@ConnectionDetailsScreen).push(JourneyDetailsScreen.newInstance(section.journey, section.departureStop), 7) }
                    }
                })
            }
            // the quick actions: navigate the connection live (NAVIGATION_MODE=BACKGROUND) until it has arrived
            list.addView(QuickactionView(context).apply {
                setCallbacks(object : QuickactionView.QuickactionCallbacks() {
                    override fun onNavigationClick() = ConnectionDetailsTask(this@ConnectionDetailsScreen, false, connection, navigation).run()
                }.apply { navigationAvailable = AppSettings.instance.navigationMode == 2 && !NavigationHelper2.hasArrived(connection) })
                // the push button sets a push alert for the connection (ENABLE_PUSH bit 1)
                if (AppSettings.instance.isPushEnabled(1)) setPushListener(PushClickListener(this@ConnectionDetailsScreen))
            })
        }
        if (AppSettings.instance.navigationMode == 2) NavigationManagerProvider.bindNavigationService(this) { navigation = it }
        return ScrollView(context).apply { addView(list) }
    }

    /** Shares the shown connection as a message or adds it to the calendar. */
    fun showShareDialog() {
        ConnectionShareDialog(requireActivity(), getCurrentConnection(), null, null).dialog?.show()
    }

    /** The connection the screen shows. */
    var connection: Connection? = null

    /** The screen's shown connection and request (shared with the trip overview it came from). */
    val viewModel: DetailsViewModel get() = DetailsViewModels.forScreen(requireActivity(), this)

    /** When the shown connection was last loaded. */
    var connectionUpdateTime: MyCalendar = MyCalendar()

    /** Whether a reload of the shown connection is still to be done. */
    var reloadPending = false

    /** The connection shown now: the last one loaded, else the one the screen was given. */
    fun getCurrentConnection(): Connection? = if (isAdded) viewModel.connection.value ?: connection else connection

    /** The shown connection's push subscription, if it has one; reads the subscription store. */
    fun getPushAbo(): ConnectionPushAbo? = getCurrentConnection()?.let { PushAboManager.instance.findAbo(it) }

    /**
     * The screen's push button: the shown connection's subscription is looked up off the main
     * thread (DispatchRunnable6), then PushClickAction acts on it.
     */
    class PushClickListener(@JvmField val screen: ConnectionDetailsScreen) : View.OnClickListener {
        override fun onClick(v: View?) {
            Thread(DispatchRunnable6(this, 1)).start()
        }
    }

    /** The answer to the push button's permission request: with the notification permission, [subscribePush]. */
    override fun onPermissionsResult(result: Map<String, Boolean>) {
        if (PermissionUtils.hasNotificationPermission(result)) subscribePush() else AboDescriptionFormatter.showPermissionHint(view)
    }

    /** Sets up a push alert for the shown connection on the server. */
    fun subscribePush() {
        val context = context ?: return
        val connection = getCurrentConnection() ?: return
        val newAbo = PushAboFactory.createConnectionAbo(context, connection, viewModel.requestParams.value)
        if (newAbo == null) {
            UiUtils.showToast(context, R.string.haf_error_push_unknown, Toast.LENGTH_LONG)
            return
        }
        PushSubscriptionManager(context, this).subscribeAbo(newAbo, object : TextLoadListener {
            override fun onStart() {}
            override fun onText(add: CharSequence?) = UiUtils.showToast(context, add, Toast.LENGTH_LONG)
            override fun onComplete() = UiUtils.showToast(context, R.string.haf_push_alert_set, Toast.LENGTH_SHORT)
        })
    }

    /** An entry of the screen's choice dialogs: the text shown and what a tap on it does. */
    class LabeledAction(@JvmField val label: String, @JvmField val action: Runnable)

    /** The open dialog of the push and reminder actions, if any. */
    @JvmField
    var pushDialog: Dialog? = null

    /** Shows the push and reminder actions of the connection; a tap runs one and closes the dialog. */
    fun showPushActions(actions: List<LabeledAction>) {
        val context = context ?: return
        pushDialog?.dismiss()
        pushDialog = AlertDialog.Builder(context)
            .setItems(actions.map { it.label }.toTypedArray()) { _, which -> actions[which].action.run() }
            .setOnDismissListener { dismissed -> if (pushDialog === dismissed) pushDialog = null }
            .show()
    }

    /** The live navigation of NavigationService, once the screen has bound the service. */
    var navigation: ConnectionRequestState? = null

    /**
     * Navigates [connection] live with [options] (asking first when it follows another connection): the navigation
     * follows it once it is loaded, and the navigation map shows.
     */
    fun startNavigation(connection: Connection, options: ConnectionRequestState?) {
        val navigation = options ?: return
        val start = Runnable {
            navigation.stopNavigation(false)
            navigation.setConnection(connection, viewModel.requestParams.value)
            NavigationScreen.Builder(0).show(FragmentNavigation.of(this), true)
        }
        if (!navigation.navigationActive || navigation.connection == connection) {
            start.run()
            return
        }
        NavigationHelper2.showStopConfirmDialog(requireContext(), true, object : NavigationHelper2.StopConfirmListener {
            override fun onConfirm() = start.run()
            override fun onCancel() {}
        })
    }
}
