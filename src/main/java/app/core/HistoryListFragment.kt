/*
 * Shows a history list in a RecyclerView, optionally under a take-me-there bar that does not
 * scroll. HistoryViewModel2 is shared with the parent fragment, and its selected index is copied
 * into a fragment-scoped view model. That view model supplies the list, deletion events and bar
 * settings. onCreateView builds the adapter and wires the listeners, onDestroyView detaches some
 * of them, and onStart rebinds all rows.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.requireSerializableArgument

class HistoryListFragment : ScreenFragment() {

    /**
     * Resolved on first use; requireParentFragment throws if the fragment has no parent. NONE mode
     * does no locking, so it must be read from one thread.
     */
    private val parentOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() as ViewModelStoreOwner }
    /**
     * Scoped to the parent's ViewModelStore, so fragments under the same parent share one
     * instance. Extras and factory come from the parent when it offers defaults; otherwise empty
     * extras and this fragment's own factory are used.
     */
    @get:JvmName("historyViewModelLazy")
    val historyViewModel by createViewModelLazy(
        HistoryViewModel2::class,
        storeProducer = { parentOwner.viewModelStore },
        extrasProducer = {
            (parentOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        factoryProducer = {
            (parentOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        },
    )

    /**
     * Same key that newInstance writes the data source under.
     */
    val dataSource = requireSerializableArgument(
        "de.talnolor.arguments.HISTORY_DATA_SOURCE", HistoryListSource::class.java
    )

    private val sharedViewModel: SharedHistoryViewModel by viewModels { HistoryListViewModelFactory(this) }
    private val callbacks = TakeMeThereSelectionListener(this)

    var adapter: HistoryAdapter? = null
    private var takeMeThereView: TakeMeThereView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        hasDefaultActions = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Null indices are dropped, so the shared selection keeps its last value.
        getHistoryViewModel().selectedIndexLive.observe(viewLifecycleOwner) {
            if (it != null) sharedViewModel.selectedIndex.value = it
        }

        val view = inflater.inflate(R.layout.haf_history_list, viewGroup, false)
        // The bar is inflated only when shown and the call action list is not hidden. Otherwise
        // takeMeThereView stays null and its later setListener calls are skipped.
        if (sharedViewModel.showTakeMeThereBar && !sharedViewModel.hideCallActionList) {
            view.findViewById<ViewStub>(R.id.viewstub_history_list_tmt_nonscrolling).inflate()
            view.findViewById<ViewStub>(R.id.viewstub_history_list_tmtdiv_nonscrolling).inflate()
            takeMeThereView = view.findViewById(R.id.list_take_me_there)
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.history_recycler_view)

        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = HistoryAdapter().also {
            recyclerView.adapter = it
        }
        // Tells the adapter about the removal, then passes any non-null payload to
        // recreateStaticData with a HistoryDeleteEvent.
        sharedViewModel.eventItemDeleted.observeEvent(viewLifecycleOwner) {
            var historyList = it
            adapter?.notifyItemRemoved(historyList);
            historyList?.let { context?.recreateStaticData(it, HistoryDeleteEvent()) }
        }

        sharedViewModel.historyListLive.observe(viewLifecycleOwner, ObserverAdapter(ListUpdateLambda(this)))

        // The same handler and the same callbacks instance go to both the adapter and the bar.
        val itemHandler = TakeMeThereItemHandler(requireContext())

        adapter?.apply {
            itemClickListener = HistoryItemClickHandler(this@HistoryListFragment)
            emptyListClickListener = ActionClickListener(this@HistoryListFragment, 1)

            takeMeThereListener = callbacks
            takeMeThereItemListener = itemHandler
        }

        takeMeThereView?.setListener(callbacks, itemHandler, "tripplanner")

        return view
    }

    /**
     * Detaches the item click listener and the take-me-there listeners from the adapter and the
     * bar once the view is gone, since the adapter field outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.itemClickListener = null
        adapter?.takeMeThereItemListener = null
        takeMeThereView?.setListener(null, null, "tripplanner")
    }

    override fun onStart() {
        super.onStart()
        // Rebinds every row each time the fragment starts.
        adapter?.notifyDataSetChanged()
    }

    fun getHistoryViewModel(): HistoryViewModel2 {

        return historyViewModel

    }

    companion object HistoryListFactory {

        /**
         * Only HISTORY_DATA_SOURCE is read in this class. The other values are stored under their
         * keys as given, and ADD_TEXT is always 0.
         */
        fun newInstance(
            dataSource: HistoryListSource,
            showTakeMeThereBar: Boolean,
            emptyText: Int,
        ): HistoryListFragment {
            val fragment = HistoryListFragment()
            val arguments = Bundle()

            arguments.putSerializable("de.talnolor.arguments.HISTORY_DATA_SOURCE", dataSource)
            arguments.putBoolean("de.talnolor.arguments.SHOW_TMT_BAR", showTakeMeThereBar)
            arguments.putInt("de.talnolor.arguments.EMPTY_TEXT", emptyText)
            arguments.putInt("de.talnolor.arguments.ADD_TEXT", 0)
            fragment.setArguments(arguments)
            return fragment
        }

    }

}
