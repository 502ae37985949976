/*
 * Inflates a layout of map overlay buttons, an arrow view and a loading indicator into this view,
 * keeps a reference to each, and later connects them to a MapViewModel. The init block fills the
 * lateinit fields, so bindViewModel can only work on a constructed view. bindViewModel passes each
 * button to BindingUtils together with a view-model LiveData, attaches a click listener object to
 * it, and registers observers for mode state, quick selection, side drawer visibility, content
 * events and loading. setHasLiveMapButtons and setPaddingTop then adjust the views that init
 * already looked up.
 */
package de.talnolor.maps.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.annotation.DimenRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.ui.view.ArrowView
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.observeContent
import app.core.ArrowClickListener
import app.core.BookTaxiClickListener
import app.core.BoundingBoxClickListener
import app.core.ContentEventObserver
import app.core.CurrentPositionClickListener
import app.core.ListFlyoutClickListener
import app.core.LiveMapClickListener
import app.core.LoadingIndicatorVisibilityLambda
import app.core.LocationSearchClickListener
import app.core.MapLocationSelectedListener
import app.core.ModeButtonClickListener
import app.core.ModeStateObserver
import app.core.QrCodeClickListener
import app.core.ResultRequestReceiver
import app.core.SettingsClickListener
import app.core.SideDrawerClickListener
import app.core.SideDrawerVisibilityObserver
import app.core.ToolboxToggleObserver
import app.core.TripSearchClickListener
import app.core.ViewNavigationProvider

/**
 * The default toggle when the map is displayed as main content
 */
open class DefaultMapContent @JvmOverloads constructor(context: Context) : BasicMapContent(context) {

    /**
     * Assigned only in bindViewModel, so reading it before the first bind throws
     * UninitializedPropertyAccessException; each bind replaces it with a new receiver.
     */
    lateinit var resultReceiver: ResultRequestReceiver
    lateinit var topBarrier: View
    /**
     * Nullable, unlike most buttons; every use below goes through ?. or a ViewUtils call that
     * takes a nullable view.
     */
    var modeButton: View? = null
    var liveMapButton: ImageButton? = null
    lateinit var currentPositionButton: View
    lateinit var listFlyoutButton: View
    lateinit var sideDrawerButton: View
    lateinit var locationSearchButton: View
    var arrowView: ArrowView? = null
    lateinit var bookTaxiButton: View
    lateinit var tripSearchButton: View
    lateinit var qrCodeButton: View
    lateinit var settingsButton: View
    lateinit var loadingIndicator: LoadingIndicatorView
    lateinit var boundingBoxButton: View
    /**
     * Read only in setHasLiveMapButtons, so changing it has no visible effect until that method
     * runs again.
     */
    @JvmField
    var showModeButton = false

    /**
     * clipToPadding = false lets children draw into this view's padding area.
     */
    init {
        clipToPadding = false
        // attachToRoot is true, so the inflated children become children of this view, which is
        // why the findViewById calls below, made on this, can reach them.
        LayoutInflater.from(context).inflate(R.layout.haf_view_default_map_content_toggle, this, true)

        this.topBarrier = findViewById(R.id.haf_map_top_barrier)
        this.modeButton = findViewById(R.id.button_map_mode)
        this.liveMapButton = findViewById(R.id.button_map_live_map)
        this.currentPositionButton = findViewById(R.id.button_map_current_position)
        this.listFlyoutButton = findViewById(R.id.button_map_list_flyout)
        this.sideDrawerButton = findViewById(R.id.button_map_sidedrawer)
        this.locationSearchButton = findViewById(R.id.button_map_location_search)
        this.arrowView = findViewById(R.id.view_map_arrow)
        this.bookTaxiButton = findViewById(R.id.button_map_book_taxi)
        this.tripSearchButton = findViewById(R.id.button_map_trip_search)
        this.qrCodeButton = findViewById(R.id.button_map_qr_code)
        this.settingsButton = findViewById(R.id.button_map_settings)
        this.loadingIndicator = findViewById(R.id.map_loading_indicator)
        this.boundingBoxButton = findViewById(R.id.button_map_bounding_box)
    }

    /**
     * super runs before the check, so liveMapButtonsEnabled is read afterwards. The mode button
     * shows when either flag is true: showModeButton false and liveMapButtonsEnabled true gives
     * visible, and both false hides it.
     */
    override fun setHasLiveMapButtons(hasLiveMapButtons: Boolean) {
        super.setHasLiveMapButtons(hasLiveMapButtons)
        ViewUtils.setVisible(modeButton, showModeButton || liveMapButtonsEnabled)
    }

    override fun bindViewModel(
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        viewModel: MapViewModel,
        viewNavigationProvider: ViewNavigationProvider
    ) {
        // The receiver is keyed by the fixed string "defaultMapContentInput" and gets a
        // MapLocationSelectedListener holding this view, the owner and the view model.
        resultReceiver =
            ResultRequestReceiver(viewNavigationProvider, lifecycleOwner, "defaultMapContentInput").apply {
                setListener(MapLocationSelectedListener(this@DefaultMapContent, lifecycleOwner, viewModel))
            }

        BindingUtils.bindVisibleOrGone(listFlyoutButton, lifecycleOwner, viewModel.listFlyoutVisible)
        ViewUtils.setOnClickListener(listFlyoutButton, ListFlyoutClickListener(viewModel, 0))

        val boundingBoxButtonVisibleLiveData = viewModel.boundingBoxVisible
        BindingUtils.bindVisibleOrGone(boundingBoxButton, lifecycleOwner, boundingBoxButtonVisibleLiveData)
        ViewUtils.setOnClickListener(boundingBoxButton, BoundingBoxClickListener(viewModel, 1))

        BindingUtils.bindVisibleOrGone(currentPositionButton, lifecycleOwner, viewModel.currentPositionVisible)
        ViewUtils.setOnClickListener(currentPositionButton, CurrentPositionClickListener(viewModel, 1))

        // Sets the live map button's starting visibility from the current quick-selection value:
        // VISIBLE when toolbox.toolboxToggle is true, otherwise GONE. When the value or its
        // toolbox is null, the inflated visibility is left as it is.
        liveMapButton?.let {
            val quickSelectionState = viewModel.quickSelectionFlowCopy
            if (quickSelectionState.value != null && quickSelectionState.value!!.toolbox != null) {
                it.visibility = if (quickSelectionState.value!!.toolbox!!.toolboxToggle) View.VISIBLE else View.GONE
            }
        }
        ViewUtils.setOnClickListener(liveMapButton, LiveMapClickListener(viewModel, 0))
        // Registers ToolboxToggleObserver for emissions after the one-off read above.
        viewModel.quickSelectionFlowCopy.observe(lifecycleOwner, ToolboxToggleObserver(this, 1))

        val openSideDrawerButtonVisibleLiveData = viewModel.sideDrawerVisible
        BindingUtils.bindVisibleOrGone(sideDrawerButton, lifecycleOwner, openSideDrawerButtonVisibleLiveData)
        ViewUtils.setOnClickListener(sideDrawerButton, SideDrawerClickListener(viewModel, 0))
        // The same side drawer LiveData feeds two consumers: the visibility binding, and an
        // observer that receives this view.
        openSideDrawerButtonVisibleLiveData.observe(lifecycleOwner, SideDrawerVisibilityObserver(this, 1))

        val startSearchButtonVisibleLiveData = viewModel.locationSearchVisible
        BindingUtils.bindVisibleOrGone(locationSearchButton, lifecycleOwner, startSearchButtonVisibleLiveData)
        // This listener gets this view instead of the view model, unlike the other button
        // listeners.
        ViewUtils.setOnClickListener(locationSearchButton, LocationSearchClickListener(this, 0))

        BindingUtils.bindVisibleOrGone(settingsButton, lifecycleOwner, viewModel.settingsVisible)
        ViewUtils.setOnClickListener(settingsButton, SettingsClickListener(viewModel, 0))

        // Mode state is observed only when the mode button exists. The click listener on the next
        // line is set either way, with a view that may be null.
        modeButton?.run {
            viewModel.modeState.observe(lifecycleOwner, ModeStateObserver(this@DefaultMapContent, 0))
        }
        ViewUtils.setOnClickListener(modeButton, ModeButtonClickListener(viewModel, 2))

        BindingUtils.bindVisibleOrGone(tripSearchButton, lifecycleOwner, viewModel.tripSearchVisible)
        ViewUtils.setOnClickListener(tripSearchButton, TripSearchClickListener(viewModel))

        BindingUtils.bindVisibleOrGone(bookTaxiButton, lifecycleOwner, viewModel.bookTaxiVisible)
        ViewUtils.setOnClickListener(bookTaxiButton, BookTaxiClickListener(viewModel))

        BindingUtils.bindVisibleOrGone(qrCodeButton, lifecycleOwner, viewModel.qrCodeVisible)
        ViewUtils.setOnClickListener(qrCodeButton, QrCodeClickListener(viewModel))

        // On each bind the arrow is set up and redrawn, then hidden with GONE; any later showing
        // is left to other code.
        arrowView?.apply {
            allowTransparency = true
            initReflector()
            postInvalidate()
            visibility = View.GONE
            setOnClickListener(ArrowClickListener(viewModel))
        }

        viewModel.contentEvent.observeContent(lifecycleOwner, ContentEventObserver(this, viewModel))

        // LoadingIndicatorVisibilityLambda is wrapped in an Observer and gets the indicator from
        // init.
        viewModel.loadingFlow
            .observe(lifecycleOwner, Observer(LoadingIndicatorVisibilityLambda(loadingIndicator)))
    }

    /**
     * A dimenRes of 0 gives a height of 0 without a resource lookup, since 0 is not a valid
     * resource id. Any other id is turned into pixels, for example 56dp at density 2.0 becomes
     * 112.
     */
    override fun setPaddingTop(@DimenRes dimenRes: Int) {
        val height = if (dimenRes == 0) {
            0
        } else {
            context.resources.getDimensionPixelSize(dimenRes)
        }
        // The new params have WRAP_CONTENT width and replace the barrier's existing params as a
        // whole.
        topBarrier.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            height
        )
    }

    companion object {
        /** The state a map content starts in. */
        const val INITIAL_STATE = 0
    }
}
