/*
 * Builds the detail rows for one connection section and links a line graphic for each row into the
 * section's chain of line graphics. While navigation details are missing, it shows one loading
 * row. Once details arrive, it replaces that row with one clickable row for each navigation
 * element. loadingStatus records which of these stages has been built, so that repeated
 * updateLineViews calls rebuild only when the details change. Tapping a row opens the map zoomed
 * to that navigation section.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.Connection
import de.talnolor.map.screen.MapScreen
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.ui.view.IVNavigationLineView
import de.talnolor.ui.view.LoadingLineView
import de.talnolor.ui.view.perl.Perl
import de.talnolor.utils.GeoUtils
import de.talnolor.utils.PerlUpdater
import de.talnolor.utils.StyledLineResourceProvider
import de.talnolor.utils.ViewUtils

class ConnectionDetailsLinesProvider(
    private val activity: ComponentActivity,
    private val screenController: ViewNavigation,
    connection: Connection?,
    arraySize: Int,
    parent: PerlUpdater,
    callback: ConnectionDetailsAdapter.Callback,
    lifecycleOwner: LifecycleOwner
) : ConSectionLinesProvider(activity, connection, arraySize, parent, callback, lifecycleOwner) {
    /**
     * Placeholder line graphic shown with the loading row. It is removed from the updater when the
     * real rows are built.
     */
    private var loadingPerl: SimplePerl? = null
    /**
     * Line graphics of the current navigation rows, kept so that the next rebuild can remove them
     * from the updater.
     */
    private val navigationPerls = ArrayList<NavigationPerl>()
    /**
     * Moves from NOT_STARTED to RUNNING when the loading row is added. It moves to COMPLETE when
     * details arrive, and can go straight from NOT_STARTED to COMPLETE if the details are already
     * available on the first call.
     */
    private var loadingStatus = LOADING_STATE_NOT_STARTED
    /**
     * When true, updateLineViews returns at once and leaves the rows as they are.
     */
    var hasDetails = false

    override fun createViewList() = ArrayList<View>()

    /**
     * Refreshes the rows before returning them, so the group parameter is not used.
     */
    override fun getLineViews(group: ViewGroup): List<View> {
        updateLineViews()
        return lineViews
    }

    override fun updateLineViews() {
        if (lineViews == null) {
            lineViews = ArrayList()
        }

        val conSection = section
        val gisData = conSection.gisData
        // Nothing to do while the lines already match the available navigation details
        if (hasDetails || loadingStatus == LOADING_STATE_COMPLETE
            && !(gisData.areDetailsAvailable() && lineViews.size != gisData.navigationElements.size)
        ) {
            // Example: in state COMPLETE with 3 rows while the details now list 4 navigation
            // elements, the early return is skipped and the rows are rebuilt.
            return
        }

        val gisDetailsAvailable = gisData.areDetailsAvailable()

        // The chain starts at the section's own line graphic, so the new graphics follow it in
        // order.
        var lastSegment: Perl = sectionPerl

        val context = this.context

        if (gisDetailsAvailable && gisData.navigationElements.isNotEmpty()) {
            // The old placeholder and the old navigation graphics leave the updater first, so a
            // rebuild does not leave stale graphics in the chain.
            loadingPerl?.let { perlUpdater.deletePerl(it) }
            navigationPerls.forEach { perlUpdater.deletePerl(it) }
            navigationPerls.clear()
            lineViews.clear()
            val navigationSections = gisData.navigationElements
            val resourceProvider = StyledLineResourceProvider.forDetails(context, conSection)
            // Each navigation element gives one row and one graphic, and the row's click listener
            // keeps the element's index.
            navigationSections.forEachIndexed { index, navigationItem ->
                val segment = NavigationPerl(conSection, resourceProvider)
                IVNavigationLineView(context, null).apply {
                    perlView.bindPerl(segment, lifecycleOwner)
                    setShowBottomDivider(true)
                    ViewUtils.setClickableViewBackground(this)
                    setOnClickListener(NavigationSectionClickListener(index))
                    setNavigationElement(navigationItem, "NavigationElement", "NavigationElementIcon")
                }.also { view ->
                    lineViews.add(view)
                    navigationPerls.add(segment)
                    // The updater order and the next-links are both extended, giving section,
                    // element 0, element 1 and so on.
                    perlUpdater.insertPerlAfter(segment, lastSegment)
                    lastSegment.setNextPerl(segment)
                    lastSegment = segment
                }
            }
            loadingStatus = LOADING_STATE_COMPLETE
        } else if (loadingStatus == LOADING_STATE_NOT_STARTED) {
            LoadingLineView(context, 0).apply {
                minimumHeight = context.resources.getDimensionPixelSize(R.dimen.haf_min_conn_line_height)
                lineViews.clear()
                lineViews.add(this)
                loadingPerl = SimplePerl(true, StyledLineResourceProvider.forChange(activity))
                perlView.bindPerl(loadingPerl!!, activity)
                val backgroundColor =
                    StyledLineResourceProvider.forDetails(context, conSection).lineBackgroundColor
                // Background, font and padding colours all get the detail background colour.
                loadingPerl!!.apply {
                    lineBackgroundColor.value = backgroundColor
                    setLineFontColor(backgroundColor)
                    linePaddingColor.value = backgroundColor
                    updateLineType(conSection.detailStyle.lineType)
                }
                // The placeholder follows the section's graphic directly, because lastSegment has
                // not moved yet.
                perlUpdater.insertPerlAfter(loadingPerl, lastSegment)
            }
            loadingStatus = LOADING_STATE_RUNNING
        } else if (gisDetailsAvailable) {
            // Reached once details are available but contain no navigation elements: no rows
            // are shown and the state ends as COMPLETE.
            loadingPerl?.let { perlUpdater.deletePerl(it) }
            lineViews.clear()
            loadingStatus = LOADING_STATE_COMPLETE
        }
    }

    /**
     * Opens the map for the navigation section at lineIndex. It does nothing when that section has
     * no points.
     */
    private inner class NavigationSectionClickListener(private val lineIndex: Int) :
        View.OnClickListener {

        override fun onClick(v: View) {
            val conSection = section
            val navigationPoints = GeoUtils.getNavigationSectionPoints(conSection, lineIndex)
            if (navigationPoints != null) {
                val screen = MapScreen.newInstance("default")
                val model = MapViewModel.forScreen(activity, screen)
                model.addToMapAsync(connection)
                // Showing the section as well depends on this config flag, which defaults to
                // false.
                if (MainConfig.instance
                        .getBoolean("QUICK_WALK_DIRECTIONS_CONNECTION_DETAILS", false)
                ) {
                    model.showConnectionSection(connection, conSection, false, false, false)
                }
                screenController.showScreen(screen, 7)
                val startPoint = GeoUtils.getStartPoint(conSection, lineIndex)
                // The zoom is not animated and fits the bounds of the section's points.
                model.applyZoom(
                    ZoomPositionBuilder()
                        .setIsAnimated(false)
                        .setBoundsValue(navigationPoints)
                )
                // The crosshair is placed only when the section has a start point.
                if (startPoint != null) {
                    model.setCrosshairPoint(startPoint)
                }
            }
        }
    }

    companion object {
        private const val LOADING_STATE_NOT_STARTED = 1
        private const val LOADING_STATE_RUNNING = 2
        private const val LOADING_STATE_COMPLETE = 3
    }
}
