/*
 * Lets the user edit the start, via points and target of a connection request as a reorderable
 * list. The request parameters live in ViaLocationsViewModel, and whenever they change the
 * observer rebuilds the adapter's entries: start first, then one entry per via slot paired with
 * its mode, then target. The add and remove buttons change the parameters directly,
 * ViaDragCallback writes a dragged or swiped order back when the gesture ends, and tapping a row
 * opens a location search whose result returns under resultKeyLazy. Back and the done button both
 * run returnResultAndClose, which clears empty names, posts the parameters, delivers them to the
 * caller and navigates back.
 */
package de.talnolor.ui.planner.screen

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Location
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.AbAnIconView
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.putRequestParams
import app.core.AppSettings
import app.core.ConnectionRequestStore
import app.core.FragmentNavigation
import app.core.LocationSearchFragment
import app.core.LocationSelectionArgs
import app.core.ScreenFragment
import app.core.ViaListAdapter
import app.core.ViaLocationsViewModel
import app.core.ViaResultListener
import app.core.ViaViewHolder
import app.core.putLocationSearchArguments
import java.util.Collections

class ViaEditScreen : ScreenFragment() {

    /**
     * Built directly on first access with the activity's application, so reading viewModel before
     * the fragment is attached throws from requireActivity.
     */
    private val viewModelLazy = lazy { ViaLocationsViewModel(requireActivity().application) }
    val viewModel: ViaLocationsViewModel get() = viewModelLazy.value

    /**
     * The same key is registered for ViaResultListener in onAttach and passed to each
     * LocationSearchFragment in onEntryClick, which is how search results find their way back
     * here.
     */
    private val resultKeyLazy = lazy {
        "de.talnolor.ui.planner.screen.ViaEditScreen.fragmentResultListenerViaEdit"
    }

    /**
     * Assigned in onCreateView and null before that, so every callback reaches it through a safe
     * call.
     */
    private var adapter: ViaListAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The registration happens on every attach, and the listener is given this fragment and
        // the attaching context.
        FragmentResultManager.registerListener(
            resultKeyLazy.value,
            this,
            ViaResultListener(this, context)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding the callback to this fragment's lifecycle routes system back through
        // returnResultAndClose, so results are delivered instead of the screen just being popped.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            returnResultAndClose()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setTitle(R.string.haf_title_via_edit_screen)

        val view = inflater.inflate(R.layout.haf_screen_via_edit, container, false)

        val listView = view.findViewById<RecyclerView>(R.id.list_via_edit_itinerary)
        val viaIconsView = view.findViewById<AbAnIconView>(R.id.view_via_icons)

        view.findViewById<Button>(R.id.button_add_via).apply {
            // The add button's enabled state follows the hasEmptyViaLocation LiveData for as long
            // as the view lifecycle lasts.
            BindingUtils.bindEnabled(this, viewLifecycleOwner, viewModel.hasEmptyViaLocation)
            setOnClickListener {
                viewModel.mutableRequestParams.addVia()
            }
        }

        view.findViewById<Button>(R.id.button_remove_via).apply {
            BindingUtils.bindEnabled(this, viewLifecycleOwner, viewModel.hasViaLocations)
            setOnClickListener {
                viewModel.mutableRequestParams.removeLastVia()
            }
        }

        view.findViewById<Button>(R.id.button_via_edit_done).apply {
            setOnClickListener {
                returnResultAndClose()
            }
        }

        // Give start, first via and target an empty location so that they show up as input entries
        viewModel.mutableRequestParams.value?.apply {
            if (start == null)          start = Location()
            // This indexes slot 0 directly, so the via array must already have at least one slot.
            if (viaLocations[0] == null)          viaLocations[0] = Location()
            if (target == null)          target = Location()

        }?.let {
            viewModel.postRequestParams(it)
        }

        // Sets the adapter's drag flag and rebinds only the visible ViaViewHolders that still have
        // a valid position, so rows redraw in drag mode without a full refresh; with visible
        // positions 0 to 4, at most five holders are rebound.
        val onDrag: (Boolean) -> Unit = { isDragging : Boolean ->
            adapter?.apply {
                this.isDragging = isDragging
                (listView.layoutManager as LinearLayoutManager).run {
                    (findFirstVisibleItemPosition()..findLastVisibleItemPosition()).map {
                        listView.findViewHolderForLayoutPosition(it)
                    }.filterIsInstance<ViaViewHolder>().filter {
                        it.absoluteAdapterPosition != RecyclerView.NO_POSITION
                    }.forEach {
                        onBindViewHolder(it, it.absoluteAdapterPosition)
                    }
                }
            }
        }
        // onDrag receives true when a drag starts and false from clearView when any gesture ends.
        val viaDragCallback = ViaDragCallback(onDrag)

        val touchHelper = ItemTouchHelper(viaDragCallback)

        val onEntryClick = {
                id : String -> onEntryClick(id) }

        adapter = ViaListAdapter(onEntryClick, touchHelper, viewModel)
        // Set after construction because the callback, the ItemTouchHelper and the adapter depend
        // on each other in a circle; until then onMove and onSwiped do nothing.
        viaDragCallback.adapter = adapter
        val ctx=requireContext()
        // After each layout pass, the views tagged TAG_VIA are collected, sorted by their tag text
        // and handed to the icon view, but only when they differ from what it already holds. The
        // sort is lexicographic, so a tag ending in 10 sorts before one ending in 2.
        val layoutManager = object : LinearLayoutManager(ctx) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                val viaAnchorViews = ViewUtils.findViewsByTag(listView, "TAG_VIA", true).sortedWith(
                    object : Comparator<View> {
                        override fun compare(o1: View, o2: View): Int {
                            return compareValues(o1.tag.toString(), o2.tag.toString())
                        }
                    }
                )
                // The icon view keeps references that are read through get(), so the comparison is
                // made on the referenced views.
                val old = viaIconsView.viaAnchorViews.map { it.get() }
                if (old != viaAnchorViews) {
                    viaIconsView.setViaAnchorViews(viaAnchorViews)
                }
            }
        }

        listView.setHasFixedSize(true)
        listView.layoutManager = layoutManager
        listView.adapter = adapter
        touchHelper.attachToRecyclerView(listView)

        // The whole entry list is rebuilt from the view model's current value rather than from the
        // observed argument. With two via slots this gives four entries: start with a null mode,
        // via 0 and via 1 with viaModes[0] and viaModes[1], then target with a null mode. viaModes
        // must therefore be at least as long as viaLocations.
        viewModel.requestParams.observe(viewLifecycleOwner) {
            adapter?.let { listAdapter ->
                listAdapter.entries.run {
                    clear()

                    val requestParams = listAdapter.viewModel.requestParams.value

                    add(0, Pair(requestParams?.start, null))

                    requestParams?.let {
                        it.viaLocations?.forEachIndexed { index, location ->
                            add(Pair(location, it.viaModes[index]))
                        }
                    }

                    add(Pair(requestParams?.target, null))
                }
            }

            // A full refresh is needed because every entry may have been replaced.
            adapter?.notifyDataSetChanged()
        }

        Webbug.trackScreen(requireActivity(), "connection-options-via")

        return view
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Rebinds every row whenever the screen resumes, for example on returning from the
        // location search.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Start and target become null when their name is null or empty, but a via becomes null only
     * when its name is empty, so a via with a null name is kept. normalizeVias then runs before
     * the parameters are posted and handed to ConnectionRequestStore.
     */
    private fun returnResultAndClose() {
        viewModel.mutableRequestParams.value?.apply {
            start?.let { location ->
                start = location.takeIf { it.name?.isNotEmpty() == true }
            }

            viaLocations.forEachIndexed { index, location ->
                location?.let {
                    if (location.name?.isEmpty() == true) {
                        viaLocations[index] = null
                    }
                }
            }


            target?.let { location ->
                target = location.takeIf { it.name?.isNotEmpty() == true }
            }

            normalizeVias()
        }?.also { requestParams ->
            viewModel.postRequestParams(requestParams)
            // Passing on new RequestParams to the ConnectionRequestStore
            ConnectionRequestStore.update(requestParams)
        }

      // requireArguments throws if the fragment has no arguments. When a request code is present,
      // the bundle carries the view model's current parameters under that code.
      requireArguments().getString("de.talnolor.fragmentarguments.RQ_CODE")?.let { requestCode ->
        val result = Bundle().putRequestParams(
            "de.talnolor.fragmentresults.RQ_PARAMS",
            viewModel.requestParams.value
        )

        FragmentResultManager.deliverResult(requestCode, result)
      }

        backPressCallback.isEnabled = false // the navigator's back goes through the dispatcher again
        FragmentNavigation.of(this).goBack()
    }

    /**
     * The passed entryId contains information about the selected list entry
     * It contains ID_TAG (TAG_START, TAG_VIA, TAG_TARGET), for vias followed by the index.
     */
    private fun onEntryClick(entryId: String) {

        // Each row kind maps to a result code: start 100, target 200, via 300 plus its index
        // (TAG_VIA2 gives 302), and any other tag gives -1 with an empty hint and location name.
        var launchGPS = true
        var restrictedTypes = false
        var location: String? = null
        val searchHint: String
        val result: Int

        if (entryId == "TAG_START") {
            searchHint = requireContext().getString(R.string.haf_hint_start)
            location = viewModel.mutableRequestParams.value?.start?.name
            result = 100
        } else if(entryId.startsWith("TAG_VIA")) {
            // toInt throws if the text after TAG_VIA is not a number.
            val viaIndex = entryId.substringAfterLast("TAG_VIA").toInt()
            searchHint = requireContext().getString(R.string.haf_hint_via_input)
            // The search is restricted whenever the setting holds STATION, which is also its
            // default when unset.
            restrictedTypes = "STATION" == AppSettings.instance.getString("CONNECTION_OPTIONS_VIAS_TYPE", "STATION")
            result = 300 + viaIndex
            // get throws if the index lies outside the via array.
            location = viewModel.mutableRequestParams.value?.viaLocations?.asList()?.get(viaIndex)?.name
            launchGPS = false
        } else if (entryId == "TAG_TARGET") {
            searchHint = requireContext().getString(R.string.haf_hint_target)
            location = viewModel.mutableRequestParams.value?.target?.name
            result = 200
        } else {
            result = -1
            searchHint = ""
            location = ""
            launchGPS = false
        }

        val locationSearchArguments = LocationSelectionArgs().apply {
            isCoffeeHouseEnabled = launchGPS
            hint = searchHint
            isStationRestriction = restrictedTypes
            locationName = location
        }
                // The search fragment gets resultKeyLazy together with the row's code, so
                // ViaResultListener can tell which row the picked location belongs to.
                LocationSearchFragment().apply {
            this.putLocationSearchArguments(
                locationSearchArguments,
                resultKeyLazy.value,
                result
            )
            this.setTitle(searchHint)
        }.let {
            FragmentNavigation.of(this).show(
                it,
                7
            )
        }
    }

    /**
     * Drags work only up and down, and swiping is decided separately for each row in getSwipeDirs.
     */
    class ViaDragCallback(
        private val onDrag: (Boolean) -> Unit
    ) : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
    ) {

        var adapter: ViaListAdapter? = null

        /**
         * With long-press dragging turned off, a drag starts only through the helper that
         * onCreateView hands to ViaListAdapter.
         */
        override fun isLongPressDragEnabled() = false

        /**
         * A drag across several rows arrives as a series of adjacent swaps of the entries. With no
         * adapter set, false is returned and nothing moves.
         */
        override fun onMove(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = adapter?.run {
            val fromPosition = viewHolder.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition
            Collections.swap(entries, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
            true
        } ?: false

        /**
         * Only via rows can be swiped, and only toward the start edge; start and target rows
         * return 0.
         */
        override fun getSwipeDirs(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder) =
            when {
                (viewHolder as? ViaViewHolder)?.entryTag?.startsWith("TAG_VIA") == true -> ItemTouchHelper.START
                else ->
                    0
            }

        /**
         * Only the list entry is removed here. The parameters are rewritten from the entries later
         * in clearView.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = adapter?.run {
            with(viewHolder.bindingAdapterPosition) {
                entries.removeAt(this)
                notifyItemRemoved(this)
            }
        } ?: Unit

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            // Only the drag state raises the drag flag, but clearView lowers it after any gesture.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                onDrag(true)
            }
        }

        /**
         * Entry index 0 becomes the start, index itemCount - 1 becomes the target, and every other
         * index i becomes via slot i - 1; four entries give via slots 0 and 1. A mode is written
         * only when the entry has one, after resetVias has cleared the vias.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            onDrag(false)
            adapter?.run {
                val requestParams = viewModel.requestParams.value
                // With the new options, filled vias between start and target keep the stored order
                val updatedValues = !(isNewOptions && entries.slice(1 until entries.lastIndex).any {
                    it?.first?.type != Location.TYP_STATION && it?.first?.name?.isNotEmpty() == true
                })
                // When this is false, the parameters are posted without any change.
                if (updatedValues) {
                    requestParams?.resetVias()
                    entries.forEachIndexed { index, entry ->
                        val location = entry?.first
                        when (index) {
                            0 -> requestParams?.start = location
                            itemCount - 1 -> requestParams?.target = location
                            else -> {
                                (index - 1).also { viaIndex ->
                                    requestParams?.viaLocations?.set(viaIndex, location)
                                    entry?.second?.also { mode ->
                                        requestParams?.viaModes?.set(
                                            viaIndex,
                                            mode
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                requestParams?.let {
                    viewModel.postRequestParams(it)
                }
            }
            // Tracked every time a drag or swipe gesture ends, whether or not the parameters were
            // rewritten.
            Webbug.trackEvent("via-dragdrop-gesture-completed")
        }
    }
}
