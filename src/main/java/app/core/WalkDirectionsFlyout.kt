/*
 * Shows walking directions for one connection section in a list flyout over the map that is sticky
 * and can be neither dismissed nor collapsed. The header is built lazily and shows the product
 * icon, the destination name and travel info, and offers follow-mode buttons when sensors and
 * settings allow it. createView fills the instruction list. onAdded registers a crosshair
 * observer, creates the follow handler and, on its first run after construction or a close, may
 * start following or put the connection back on the map. onClosed clears map state, may remove the
 * connection and stops following, so onAdded must run before onClosed or any follow button click.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.google.android.material.button.MaterialButton

import de.talnolor.android.R
import de.talnolor.data.ConSection
import de.talnolor.data.Connection
import de.talnolor.data.GeoPoint
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.map.viewmodel.updateValue
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.flyout.FlyoutProvider
import de.talnolor.maps.utils.FollowCurrentPositionHandler
import de.talnolor.maps.view.BasicMapContent
import de.talnolor.ui.view.ConnectionTravelInfoView
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.getPointsForZoomInMap
import de.talnolor.utils.setVisible
import de.talnolor.utils.livedata.observeEvent

/**
 * Flyout provider to show walking directions for a given [ConSection].
 */
@SuppressLint("InflateParams")
class WalkDirectionsFlyout(
    context: Context,
    val originalConnection: Connection,
    val ivConSection: ConSection,
    val mapViewModel: MapViewModel,
    val mapComponent: MapComponent,
    val removeFromMapOnHide: Boolean,
    val followModeSupported: Boolean,
    val startFollowOnShow: Boolean,
    val basicMapContent: BasicMapContent,
) : FlyoutProvider(context) {
    /**
     * True from the first-time setup in onAdded until the next onClosed, so that setup does not
     * repeat on later adds.
     */
    var initialized = false
    /**
     * Set when onClosed removed the connection, so the next first-time onAdded adds it back.
     * Nothing resets it, so it stays true from then on.
     */
    var pendingAddToMap = false
    var lastZoomValue = 0f
    var lastPoint: GeoPoint? = null

    /**
     * Computed once, on the first zoom. The bottom padding uses the height ratio at that moment,
     * and later layout changes do not alter it.
     */
    val zoomPoints = lazy { ivConSection.getPointsForZoomInMap(paddingBottom = computeHeightRatio()) }
    /**
     * Looked up in the map content, not in the flyout, and null if that view has no such button.
     * Its icon matches the section's product.
     */
    val recenterButton: Button? by lazy {
        basicMapContent.findViewById<MaterialButton>(R.id.quickwalk_recenter_button)?.apply {
            icon = ProductResourceProvider(context, ivConSection).getDrawable()
        }
    }

    lateinit var followCurrentPositionHandler: FollowCurrentPositionHandler

    val headerView by lazy {
        LayoutInflater.from(context).inflate(R.layout.haf_flyout_walk_directions_header, null).apply {
            findViewById<ImageView>(R.id.image_product_icon)?.apply {
                setImageResource(ProductResourceProvider(context, ivConSection).getDrawableResourceId())
            }
            findViewById<TextView>(R.id.text_line_name)?.apply {
                text =
                    context.getString(R.string.haf_quick_walk_destination, ivConSection.arrivalStop.location.name)
            }

            // connections consisting of multiple sections are not rendered here,
            // in that case the section is wrapped in a connection of its own
            findViewById<ConnectionTravelInfoView>(R.id.connection_travel_infos)
                ?.apply {
                    setConnection(originalConnection.takeIf { it.sections.size <= 1 }
                        ?: Connection.create(ivConSection), false)
                }

            // query sensors via service to find out if follow mode is available
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager

            // Without a sensor service, the follow buttons keep the visibility set in the layout
            // and get no click listeners.
            if (sensorManager != null) {
                // Follow mode needs the constructor flag, both an accelerometer and a magnetic
                // field sensor, and the preference, which is read with a default of true.
                val followSupported = followModeSupported
                        && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
                        && sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null
                        && Preferences.instance.getBoolean("QUICK_WALK_FOLLOW_MODE_ENABLED", true)

                val followModeView = findViewById<View>(R.id.walk_directions_follow_mode_buttons_layout)
                followModeView?.setVisible(followSupported)

                // The lambdas read the lateinit handler only when clicked, so the header can be
                // built before onAdded creates it.
                followModeView
                    ?.findViewById<View?>(R.id.walk_directions_follow_mode_start_button)
                    ?.setOnClickListener {
                        followCurrentPositionHandler.start()
                    }

                followModeView
                    ?.findViewById<View?>(R.id.walk_directions_follow_mode_stop_button)
                    ?.setOnClickListener {
                        followCurrentPositionHandler.stopFollowing()
                    }
            }
        }
    }

    override fun getFlyoutType() = TalnolorDataTypes.FlyoutType.LIST

    override fun getFragment(): Fragment? = null

    override fun getPeekView(): View? = null

    /**
     * The lazily built header is the content view, while the scrolling instruction list comes from
     * createView.
     */
    override fun getContentView(): View = headerView

    override fun isSticky(): Boolean = true

    override fun isDismissible(): Boolean = false

    override fun isCollapsible(): Boolean {
        return false
    }

    override fun createView(container: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.haf_flyout_walk_directions_content, container, false)
            .apply {
                findViewById<CustomListView?>(R.id.list_walk_directions)?.apply {
                    setAdapter(QuickWalkInstructionsAdapter(context, ivConSection))
                    setOnItemClickListener(QuickWalkInstructionClickListener(this@WalkDirectionsFlyout))
                }
            }
    }

    override fun onAdded(owner: LifecycleOwner) {
        super.onAdded(owner)
        // Registered on every onAdded, not only on the first one.
        mapViewModel.crosshairPointUpdate.observeEvent(
            this,
            this::class.java.name,
            CrosshairPointObserver(this)
        )
        // A new handler is made on each add and replaces the previous one. The first callback
        // zooms to the route, and the second swaps the start and stop buttons so that only one of
        // them shows, depending on whether following is active.
        followCurrentPositionHandler = FollowCurrentPositionHandler(
            mapViewModel,
            owner,
            context,
            originalConnection,
            { zoomToRoute() },
            { active ->
                headerView.findViewById<View?>(R.id.walk_directions_follow_mode_start_button)?.apply {
                    setVisible(!active)
                }
                headerView.findViewById<View?>(R.id.walk_directions_follow_mode_stop_button)?.apply {
                    setVisible(active)
                }
            })
        if (!initialized) {
            initialized = true
            if (startFollowOnShow) {
                // Posting delays the start until after onAdded returns. The recenter button is
                // hidden once following starts.
                headerView.post {
                    followCurrentPositionHandler.start()
                    recenterButton?.visibility = View.GONE
                }
            }

            // True only after an earlier close with removeFromMapOnHide, so the connection that
            // close removed is added back.
            if (pendingAddToMap) {
                mapViewModel.addToMapAsync(originalConnection)
            }
        }

        // Set on every add and replaces any earlier listener.
        recenterButton?.setOnClickListener(QuickWalkFullRouteClickListener(this))
    }

    override fun onClosed(animated: Boolean, userInitiated: Boolean) {
        super.onClosed(animated, userInitiated)
        // These resets run on every close, whether or not the first-time setup ran.
        mapViewModel.connectionState.updateValue(null)
        mapViewModel.setCrosshairPoint(null)
        recenterButton?.visibility = View.GONE

        // The guard means a second close with no add in between removes nothing and does not touch
        // pendingAddToMap.
        if (initialized) {
            if (removeFromMapOnHide) {
                mapViewModel.removeFromMap(originalConnection)
                pendingAddToMap = true
            }
            initialized = false
        }
        followCurrentPositionHandler.stopFollowing()
    }

    /**
     * Zooms with animation to fit the section's cached points rather than to a fixed zoom level,
     * and hands this flyout to the zoom callback.
     */
    fun zoomToRoute() {
        val builder = ZoomPositionBuilder().setZoomValue(null).setIsAnimated(true)
        val points = zoomPoints.value
        mapViewModel.zoom(builder.setBoundsValue(*points).setCallback(RouteZoomCallback(this)))
    }

    /**
     * Doubles the header's measured height and divides it by the flyout container's height, or by
     * the screen height if no container is found. Example: a 300 px header in a 1500 px container
     * gives 600 / 1500 = 0.4. An unmeasured header has height 0 and gives 0.
     */
    fun computeHeightRatio(): Float {
        val contentHeight = getContentView().measuredHeight * 2f
        val containerHeight: Float = (findFlyoutContainer(getContentView())?.measuredHeight
            ?: context.resources.displayMetrics.heightPixels).toFloat()
        return contentHeight / containerHeight
    }
}
