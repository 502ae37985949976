package app.core

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.ui.view.HistoryViewPagerHelper
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.widget.services.LegacyWidgetWorker

/**
 * The widget settings fragment actually represents the configuration activity that is
 * launched when a widget is about to be added to the launcher.
 * It shows a list of history options and lets the user chose
 * for which connection the widget is configured.
 *
 *
 * This activity receives the ARG_SETUP_INTENT argument that must be returned to the
 * hosting launcher once the widget has been configured.
 *
 *
 * This activity must receive the ARG_WIDGET_ID argument that contains the id of
 * the widget that will be configured by this activity.
 */
class WidgetSettingsFragment : ScreenFragment() {
    private var setupIntent: Intent? = null
    /**
     * Stays 0 if ARG_WIDGET_ID is missing from the arguments.
     */
    private var widgetId = 0
    private val viewModel: HistoryViewModel2 by viewModels()
    /**
     * A missing ARG_WIDGET_TABS means no tabs, which also forces the no-history note.
     */
    private val widgetTabs = lazy { requireArguments().getStringArray("ARG_WIDGET_TABS") ?: emptyArray<String>() }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setTitle(R.string.haf_app_name)
        val startArguments = requireArguments()
        setupIntent = startArguments.getParcelable("ARG_SETUP_INTENT")
        widgetId = startArguments.getInt("ARG_WIDGET_ID")
        // Back finishes the host activity without setting RESULT_OK, so the widget setup is not
        // confirmed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.haf_widget_settings_screen, container, false)
        val noHistoryNote: TextView = rootView.findViewById(R.id.widget_add_note)
        val tabbedViewPagerHelper = HistoryViewPagerHelper(this)
        // Picking a history entry completes the configuration; smart locations use arrival monitor
        // options.
        viewModel.station.observeEvent(viewLifecycleOwner) { station ->
            showStationTable(StationTableRequestOptions(station))
        }
        viewModel.smartLocation.observeEvent(viewLifecycleOwner) { station ->
            showStationTable(ArrivalMonitorRequestOptions(station))
        }
        val tabs = ArrayList<Any>()
        for (tab in widgetTabs.value) {
            // Unknown tab names are skipped.
            when (tab) {
                "CONNECTION" -> HistoryViewPagerHelper.addConnectionTab(tabs, false)
                "STATIONTABLE" -> HistoryViewPagerHelper.addStationTab(tabs)
            }
        }
        tabbedViewPagerHelper.setupTabs(tabs, rootView, R.id.tabhost_history)
        // The lists show only if an enabled tab has history entries; && binds tighter than ||.
        if ("CONNECTION" in widgetTabs.value && History.getConnectionRequestHistory().items.size > 0 || "STATIONTABLE" in widgetTabs.value && History.getStationHistory().items.size > 0) {
            tabbedViewPagerHelper.tabLayout?.visibility = View.VISIBLE
            tabbedViewPagerHelper.viewPager?.visibility = View.VISIBLE
            noHistoryNote.visibility = View.GONE
        } else {
            tabbedViewPagerHelper.tabLayout?.visibility = View.GONE
            tabbedViewPagerHelper.viewPager?.visibility = View.GONE
            noHistoryNote.visibility = View.VISIBLE
        }
        return rootView
    }

    /**
     * Stores the request for this widget, shows its location, starts a first refresh, then returns
     * RESULT_OK with the setup intent and finishes.
     */
    fun showStationTable(request: RequestOptions) {
        // store the stationboard request in the widget data storage
        val dataStorage = PrefsStorage.getMap("widgetdata")
        // Keyed by widget id, so each widget keeps its own request.
        dataStorage.put(widgetId.toString(), request.serialize(0))
        val views = RemoteViews(requireActivity().packageName, R.layout.haf_widget_station_table)
        val locationName = request.location.name
        views.setTextViewText(R.id.widget_top_location, locationName)
        val appWidgetManager = AppWidgetManager.getInstance(requireActivity())
        // Shows the location name right away, before the worker's first refresh.
        appWidgetManager.updateAppWidget(widgetId, views)
        //this will force one first refresh of the widget to show the newly configured widget
        val updateWidget: WorkRequest = OneTimeWorkRequestBuilder<LegacyWidgetWorker>()
            .setInputData(Data.Builder()
                .putBoolean("widget.foreground", true)
                .putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .build())
            .build()
        WorkManager.getInstance(requireActivity()).enqueue(updateWidget)
        // setupIntent is null if ARG_SETUP_INTENT was not passed.
        requireActivity().setResult(Activity.RESULT_OK, setupIntent)
        requireActivity().finish()
    }

    override fun supportsNavigationDrawer(): Boolean {
        return false
    }

}
