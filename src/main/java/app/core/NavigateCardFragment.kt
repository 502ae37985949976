/*
 * Shows one navigation step of a connection as a swipe card: the current location, the following
 * journey's product and departure, check-in and check-out hints for the neighbouring sections, the
 * section's navigation instructions and its GIS messages. View references are looked up once the
 * card content exists. After that, an observer tied to the view lifecycle repaints all of them
 * each time the card data changes. Tapping an instruction collapses the sliding panel and has the
 * map view model mark and zoom to the stretch of points that instruction covers. The map view
 * model is built lazily from a bundle in the fragment arguments.
 */
package app.core

import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.data.TalnolorDataTypes
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.slidinguppanel.SlidingUpPanelLayout
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.IVNavigationLineView
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.ui.view.StopTimeView
import de.talnolor.utils.MemoryLeakFragmentCounter
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.Text
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.setContentDescription
import de.talnolor.utils.setText

class NavigateCardFragment : BaseCardFragment<ConnectionNavigationCard>() {

    /**
     * These views are null until onCardContentCreated binds them, and stay null if the layout
     * lacks the id; every use goes through safe calls.
     */
    var gisMessageList: CustomListView? = null
    var departureChangeView: View? = null
    var locationText: TextView? = null
    var productIcon: ImageView? = null
    var productName: ProductSignetView? = null
    var followingJourneyGroup: View? = null
    var departureTime: StopTimeView? = null
    var checkinGroup: View? = null
    var checkinIcon: ImageView? = null
    var checkinText: TextView? = null
    var checkoutGroup: View? = null
    var checkoutIcon: ImageView? = null
    var checkoutText: TextView? = null
    var stopsHeadText: TextView? = null
    var stopsList: CustomListView? = null

    /**
     * Built on first use, which is the first instruction tap; a missing MAP_VM_ARGS bundle throws
     * IllegalArgumentException only then, not when the fragment is created.
     */
    private val mapViewModel: MapViewModel by lazy {
        val act = requireActivity()
        val args = requireArguments()
        MapViewModel.createForBundle(act, this, args.getBundle("de.talnolor.arguments.MAP_VM_ARGS")
            ?: throw IllegalArgumentException("expected argument de.talnolor.arguments.MAP_VM_ARGS"))
    }

    init {
        // Every instance is registered with the leak counter as soon as it is constructed.
        MemoryLeakFragmentCounter.getInstance().add(this)
    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.haf_navigate_swipe_card_walk

    override fun onCardContentCreated(container: View) {
        super.onCardContentCreated(container)

        // Views are bound before the observer is registered, so the first card value delivered
        // finds them set.
        locationText = container.findViewById(R.id.text_navigate_card_location)
        productIcon = container.findViewById(R.id.image_product_icon)
        productName = container.findViewById(R.id.text_product_name)
        followingJourneyGroup = container.findViewById(R.id.group_navigate_following_journey)
        departureTime = container.findViewById(R.id.text_navigate_card_departure)
        checkinGroup = container.findViewById(R.id.group_navigate_checkin)
        checkinIcon = container.findViewById(R.id.image_navigate_card_checkin)
        checkinText = container.findViewById(R.id.text_navigate_card_checkin)
        checkoutGroup = container.findViewById(R.id.group_navigate_checkout)
        checkoutIcon = container.findViewById(R.id.image_navigate_card_checkout)
        checkoutText = container.findViewById(R.id.text_navigate_card_checkout)
        stopsHeadText = container.findViewById(R.id.text_navigate_card_stops_head)
        stopsList = container.findViewById(R.id.list_navigate_card_stops)
        gisMessageList = container.findViewById(R.id.navigate_rt_gis_message_list)
        departureChangeView = container.findViewById(R.id.text_navigate_change_departure)

        // Observing with viewLifecycleOwner stops updates when the card's view is destroyed, even
        // if the fragment lives on.
        getCardData().observe(
            viewLifecycleOwner,
            CardBinder(this)
        )
    }

    override fun getViewModelClass(): Class<ConnectionNavigationCard> =
        ConnectionNavigationCard::class.java

    override fun onResume() {
        super.onResume()
        // Runs on every resume; a layout listener is added only when both the scroll view and its
        // content container exist.
        view?.run {
            val scrollView = findViewById<View>(R.id.scroll_view_navigate)
            val scrollableContentContainer = findViewById<View>(R.id.scrollable_content_navigate)
            if (scrollView != null && scrollableContentContainer != null) {
                // Inside run, this is the fragment's root view, passed on alongside the scroll
                // view and its content.
                viewTreeObserver.addOnGlobalLayoutListener(ScrollLayoutListener(scrollView, scrollableContentContainer, this))
            }
        }
    }

    /**
     * Repaints the whole card from each non-null value; a null value leaves the views as they
     * were.
     */
    private class CardBinder(private val fragment: NavigateCardFragment) : Observer<ConnectionNavigationCard?> {
        override fun onChanged(card: ConnectionNavigationCard?) {
            card ?: return

            with(fragment) {

                locationText?.text = card.locationName

                // The following-journey group follows isJourneyOnly; when it is false, the product
                // signet is hidden too.
                val hasFollowingJourney = card.isJourneyOnly
                val journeySection = card.journeySection
                if (hasFollowingJourney) {
                    ViewUtils.setVisible(followingJourneyGroup, true)

                    // A missing journey section yields a null drawable, which clears the icon.
                    productIcon?.setImageDrawable(journeySection?.let {
                        ProductResourceProvider(requireContext(), it).drawable
                    })

                    productName?.setProductAndVisibility(card.product)

                    card.departureStop?.let {
                        departureTime?.setStop(it, true)
                    }

                } else {
                    ViewUtils.setVisible(followingJourneyGroup, false)
                    ViewUtils.setVisible(productName, false)
                }

                val hasPrevious = card.hasPrevious
                // The check-in group shows only with a previous section and the check-out group
                // only with a next one; their icons and texts are refreshed only while shown.
                ViewUtils.setVisible(checkinGroup, hasPrevious)
                if (hasPrevious) {
                    checkinIcon?.setImageDrawable(card.previousSection?.let { previousSection ->
                        ProductResourceProvider(
                            requireContext(),
                            previousSection
                        ).drawable
                    })
                    checkinText?.setText(card.previousHeaderText)
                }

                val hasNext = card.hasNext
                ViewUtils.setVisible(checkoutGroup, hasNext)
                if (hasNext) {
                    checkoutIcon?.setImageDrawable(card.nextSection?.let { nextSection ->
                        ProductResourceProvider(
                            requireContext(),
                            nextSection
                        ).drawable
                    })
                    checkoutText?.setText(card.nextHeaderText)
                }

                val cSection = card.section

                // Walk and transfer sections get the walk-list heading; every other section type
                // gets the drive-list heading.
                stopsHeadText?.setText(
                    Text.FromResource(
                        if (cSection.type == TalnolorDataTypes.ConSectionType.WALK || cSection.type == TalnolorDataTypes.ConSectionType.TRANSFER) R.string.haf_navigate_walklist_head else R.string.haf_navigate_drivelist_head
                    )
                )

                // The heading hides when the section has no navigation elements, since the
                // instruction list below would then have no rows.
                stopsHeadText?.visibility = if (cSection.gisData.navigationElements.isNotEmpty()) View.VISIBLE else View.GONE

                // Reads the departure time view's current content description, so it follows the
                // setStop call above; a null description leaves the change view as it was.
                if (hasFollowingJourney) {
                    departureChangeView?.let { view ->
                        departureTime?.contentDescription?.let { departureTimeContentDesc ->
                            view.setContentDescription(
                                StationBoardTexts.getNavigateStopTimeDescription(
                                    journeySection,
                                    departureTimeContentDesc, true
                                ))
                        }
                    }
                }

                // A new adapter and click listener are built for each card value, so rows and taps
                // always refer to the current card.
                stopsList?.setAdapter(NavigationLineAdapter(card))

                stopsList?.setOnItemClickListener(StopItemClickListener(card))

                // GIS messages use the cache entry named NavigateGis, and the list is hidden
                // whenever the adapter reports no rows.
                val adapter = ConnectionSectionAdapter(
                    context,
                    CacheManager.getInstance(context).getEntry("NavigateGis"),
                    null
                )
                adapter.setSection(cSection)
                gisMessageList?.setAdapter(adapter)
                gisMessageList?.setOnItemClickListener(
                    ConnectionItemClickListener(
                        context
                    )
                )
                gisMessageList?.visibility = if (adapter.getCount() > 0) View.VISIBLE else View.GONE

            }
        }
    }

    /**
     * Turns a tapped instruction row into the range of section points that instruction covers.
     */
    private inner class StopItemClickListener(private val cardData: ConnectionNavigationCard) :
        CustomListView.OnItemClickListener {
        override fun onItemClick(position: Int, view: View, parent: CustomListView) {
            // The panel collapses on every tap, even when nothing is zoomed afterwards.
            panelLayout?.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            val stopPoints = cardData.section.gisData.allPoints
            if (stopPoints.isNullOrEmpty()) {
                return
            }
            // The row position indexes navigationElements directly, which matches
            // NavigationLineAdapter having no header row.
            val element = cardData.section.gisData.navigationElements[position]

            // Negative point indices fall back to the start or the end of the section's points.
            var fromIndex = element.priority.coerceAtLeast(0)
            val safeCount = element.count.takeIf { it >= 0 }
            var endIndex = safeCount ?: stopPoints.size - 1
            // Both indices must fall inside the point list. With 10 points, priority -2 and count
            // 12 give indices 0 and 12, so the tap only collapses the panel. Priority 3 and count
            // -1 give 3 and 9, which zooms.
            if (stopPoints.size > fromIndex && stopPoints.size > endIndex) {
                val fromPoint = stopPoints[fromIndex]
                val endPoint = stopPoints[endIndex]
                // The crosshair marks the instruction's first point, and the animated zoom frames
                // the bounds spanned by the first and end points.
                mapViewModel.setCrosshairPoint(fromPoint)
                val zoomPositionBuilder = ZoomPositionBuilder()
                    .setIsAnimated(true)
                    .setBoundsValue(fromPoint, endPoint)
                mapViewModel.applyZoom(zoomPositionBuilder)
            }
        }
    }

    /**
     * One row per navigation element; each call builds a new row view with no reuse.
     */
    private inner class NavigationLineAdapter(private val cardData: ConnectionNavigationCard) : BaseListAdapter() {
        override fun getCount(): Int {
            return cardData.section.gisData.navigationElements.size
        }

        /**
         * No header, so row positions equal element indices.
         */
        override fun getHeaderView(parent: CustomListView): View? {
            return null
        }

        override fun getRowView(position: Int, parent: CustomListView): View {
            val view = IVNavigationLineView(context, null as AttributeSet?)
            view.setShowBottomDivider(true)
            view.setNavigationElement(
                cardData.section.gisData.navigationElements[position],
                "NavigateNavigationElement",
                null
            )
            view.setMinimumHeight(
                resources.getDimensionPixelSize(R.dimen.haf_navigate_card_stop_line_min_height)
            )
            // Only the bottom divider shows, so stacked rows get a single line between them.
            view.topDivider.visibility = View.GONE
            return view
        }
    }

}
