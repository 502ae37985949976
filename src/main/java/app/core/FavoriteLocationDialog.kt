/*
 * Shows a bottom sheet for adding a location as a favourite, or editing or deleting one, with an
 * alias, an icon, a quick-access switch and a list of preferred stations. Factory packs a
 * SmartLocationCandidate and a quick-access flag into the fragment arguments, and the view model
 * factory receives them. onCreate builds a FavoriteDialogOwner in a coroutine from two registry
 * providers and adds a headless fragment to the parent manager for activity results, and onDestroy
 * removes that fragment. onCreateView binds each widget to view-model LiveData and routes clicks
 * to handler objects, and a saved event dismisses the sheet.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.switchmaterial.SwitchMaterial

import de.talnolor.common.R
import de.talnolor.data.Location
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.putSmartLocationCandidate
import de.talnolor.utils.Bindable
import de.talnolor.utils.LocationResourceProvider
import de.talnolor.utils.livedata.BindingUtils
import de.talnolor.utils.livedata.observeEvent

import kotlinx.coroutines.launch

class FavoriteLocationDialog : BottomSheetDialogFragment() {

    object Factory {
        /**
         * Stores both values in a new arguments bundle, which the viewModels factory below
         * receives whole, so dialogs built another way have no candidate in their arguments.
         */
        fun newInstance(originalLocation: SmartLocationCandidate, quickAccess: Boolean): FavoriteLocationDialog {
            return FavoriteLocationDialog().apply {
                arguments = Bundle().apply {
                    putSmartLocationCandidate("FavoriteLocationViewModel.originalLocation", originalLocation)
                    putBoolean("FavoriteLocationViewModel.quickAccess", quickAccess)
                }
            }
        }
    }

    /**
     * Created lazily on first access, with the fragment's current arguments passed to the factory.
     */
    val viewModel by viewModels<FavoriteLocationViewModel> {
        FavoriteLocationViewModel.FavoriteLocationViewModelFactory(arguments)
    }

    /**
     * Registered in a property initializer, so it happens during construction, before the fragment
     * is created, as registerForActivityResult requires, and the launcher is then handed to the
     * presenter.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultCallback2(this))

    /**
     * Stays null until the coroutine in onCreate finishes, and stays null for good if either
     * registry provider is missing.
     */
    var dialogPresenter: FavoriteDialogOwner? = null

    /**
     * A fragment with no view that is handed to both the icon picker presenter and the owner,
     * added to the parent manager once the presenter exists and removed again in onDestroy.
     */
    private val activityResultFragment = Fragment()

    /**
     * Turning off cancelling means back presses and touches outside the sheet do not dismiss it.
     */
    init {
        @Suppress("LeakingThis")
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in lifecycleScope, so it is cancelled if the fragment is destroyed first, and the
        // view may already be bound while the presenter is still null.
        lifecycleScope.launch {
            dialogPresenter = createPresenter()
        }
    }

    override fun getTheme(): Int {
        return R.style.HaConTheme_BottomSheet
    }

    /**
     * Returns null with no side effects if either provider lookup fails. Otherwise it builds the
     * owner, starts it, then sets its dismiss and attach callbacks and adds the result fragment.
     */
    private suspend fun createPresenter(): FavoriteDialogOwner? {
        val locationSearchProvider: LocationSearchProvider2? =
            ProviderRegistry.get(requireContext(), "HAF.KEY_LOCATION_SEARCH_PROVIDER", null)
        val iconPicker: PresenterFactory? =
            ProviderRegistry.get(requireContext(), "HAF.KEY_ICON_PICKER_PROVIDER", null)
        if (locationSearchProvider == null || iconPicker == null) return null
        return FavoriteDialogOwner(
            requireContext(),
            permissionLauncher,
            viewModel,
            locationSearchProvider,
            iconPicker.create(requireContext(), activityResultFragment),
            activityResultFragment
        ).also {
            it.start()
            it.dismissListener = PresenterDismissListener(this)
            it.attachAction = AttachFragmentAction(this)
            // commit is asynchronous, so the fragment joins the manager on a later pass and not
            // within this call.
            parentFragmentManager.beginTransaction()
                .add(activityResultFragment, "FavoriteLocationDialog.activity_results")
                .commit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Events are tied to the view lifecycle, so a save that arrives while no view exists does
        // not dismiss the sheet through this observer.
        viewModel.savedEventsSource.observeEvent(viewLifecycleOwner) {
            dismiss()
        }

        viewModel.messageSource.observeEvent(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message.get(requireContext()), Toast.LENGTH_SHORT).show()
        }

        // Inflated with a null parent, so layout params on the root are not applied and the dialog
        // decides the size.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.haf_favorite_location_dialog, null)

        // Every lookup is null-safe, so a layout that lacks a widget just skips that binding.
        view.findViewById<EditText?>(R.id.text_favorite_personal_name)?.let {
            BindingUtils.bindEditText(it, this, viewModel.aliasData, QueryChangeHandler(this))
        }

        view.findViewById<ImageView?>(R.id.image_favorite_icon)?.let {
            BindingUtils.bindDrawable(it, this, viewModel.getIcon(view.context))
        }

        view.findViewById<TextView?>(R.id.text_edit_icon)?.run {
            BindingUtils.bindText(
                this,
                this@FavoriteLocationDialog,
                viewModel.candidateSource.map(SmartLocationEditLabel(context))
            )
            setOnClickListener(EditIconClickHandler(this@FavoriteLocationDialog))
        }

        view.findViewById<View?>(R.id.button_close)?.setOnClickListener(CloseClickHandler(this))

        view.findViewById<ImageView?>(R.id.image_location_icon)?.let {
            BindingUtils.bindDrawable(
                it,
                this,
                viewModel.candidateSource.map(SmartLocationIconProvider(view.context))
            )
        }

        view.findViewById<TextView?>(R.id.text_location_name)?.apply {
            BindingUtils.bindText(this, this@FavoriteLocationDialog, viewModel.nameData)
            // The location name is clickable only when the dialog was opened in quick-access mode.
            if (viewModel.quickAccess) {
                setOnClickListener(LocationNameClickHandler(this@FavoriteLocationDialog))
            }
        }

        view.findViewById<View?>(R.id.button_import_contact)?.run {
            visibility = if (viewModel.importContactEnabled) View.VISIBLE else View.GONE
            setOnClickListener(ImportContactClickHandler(this@FavoriteLocationDialog))
        }

        // Add shows only for non-favourites and is enabled only while completeData is true. Save
        // and delete below show only for existing favourites.
        view.findViewById<TextView?>(R.id.button_add)?.run {
            visibility = if (viewModel.isFavorite) View.GONE else View.VISIBLE
            BindingUtils.bindEnabled(this, this@FavoriteLocationDialog, viewModel.completeData)
            setOnClickListener(AddClickHandler(this@FavoriteLocationDialog))
        }

        view.findViewById<TextView?>(R.id.button_save)?.run {
            visibility = if (viewModel.isFavorite) View.VISIBLE else View.GONE
            setOnClickListener(SaveClickHandler(this@FavoriteLocationDialog))
        }

        view.findViewById<TextView?>(R.id.button_delete)?.run {
            visibility = if (viewModel.isFavorite) View.VISIBLE else View.GONE
            setOnClickListener(DeleteClickHandler(this@FavoriteLocationDialog))
        }

        view.findViewById<SwitchMaterial?>(R.id.switch_is_quick_access)?.apply {
            BindingUtils.bindCompoundButton(
                this,
                this@FavoriteLocationDialog,
                viewModel.quickAccessData,
                QuickAccessToggleHandler(this@FavoriteLocationDialog)
            )
            // An existing favourite always keeps the switch enabled. A new entry opened for quick
            // access has it disabled, so the flag stays locked on whatever quickAccessData holds.
            // Any other new entry has it enabled.
            isEnabled = when {
                viewModel.isFavorite -> true
                viewModel.quickAccess -> false
                else -> true
            }
            visibility = if (viewModel.favoriteDialogEnabled) View.VISIBLE else View.GONE
        }

        // The plural form is chosen by the station limit. A limit of 1 picks the singular string
        // and a limit of 3 picks the plural.
        view.findViewById<TextView?>(R.id.text_preferred_stations_caption)?.text =
            view.context.resources.getQuantityString(
                R.plurals.haf_favorite_preferred_stations,
                viewModel.maxPreferredStations
            )

        // The adapter appends an add placeholder while the list is below maxPreferredStations.
        val stationAdapter = PreferredStationsAdapter(
            viewModel.maxPreferredStations,
            onDeleteClick = StationDeleteCallback(this),
            onAddClick = StationAddCallback(this)
        )

        // Every candidate change is mapped to its station list and submitted to the adapter, for
        // as long as the view lifecycle lasts.
        viewModel.candidateSource.map(PreferredStationsMapper).observe(
            viewLifecycleOwner,
            ObserverAdapter(ListSubmitter(stationAdapter))
        )

        view.findViewById<RecyclerView?>(R.id.list_preferred_stations)?.adapter = stationAdapter
        // Plain let, not ?.let, so a missing group is passed on as null to the visibility
        // observer.
        view.findViewById<Group?>(R.id.group_preferred_stations).let { group ->
            viewModel.preferredStationsData.observe(
                viewLifecycleOwner,
                ObserverAdapter(StationsGroupVisibility(view, group))
            )
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A safe cast, because dialog is null or not a BottomSheetDialog in some states. Forcing
        // the expanded state keeps the sheet from opening half collapsed.
        val dialog = dialog as? BottomSheetDialog
        val bottomSheetBehavior = dialog?.behavior
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * commitAllowingStateLoss is used because onDestroy may run after the state has been saved,
     * where a plain commit would throw.
     */
    override fun onDestroy() {
        parentFragmentManager.beginTransaction()
            .remove(activityResultFragment)
            .commitAllowingStateLoss()
        super.onDestroy()
    }

    class PreferredStationsAdapter(
        val stationLimit: Int,
        val onDeleteClick: (Int) -> Unit,
        val onAddClick: (Int) -> Unit
    ) : ListAdapter<Location, RecyclerView.ViewHolder>(StationDiffCallback()) {

        /**
         * Compared by identity in bind, so only this exact instance shows as the add row, and a
         * real Location with the same content still shows as a station.
         */
        val placeholderLocation: Location = Location()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.haf_view_preferred_location, parent, false)
            return StationViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as StationViewHolder
            holder.bind(getItem(position))
        }

        /**
         * A null list is ignored, so the old items stay, whereas ListAdapter would clear them.
         * With a limit of 3, two stations give three rows, the last being the placeholder, and
         * three stations give three rows with no placeholder.
         */
        override fun submitList(list: List<Location>?) {
            if (list == null) return
            // Below the limit, the placeholder entry is appended as an "add" item
            super.submitList(if (list.size < stationLimit) list + placeholderLocation else list)
        }

        inner class StationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<Location> {
            override fun bind(location: Location) {
                when {
                    location === placeholderLocation -> {
                        bindItemViews(
                            itemView,
                            R.drawable.haf_ic_add_stop,
                            itemView.context.getString(R.string.haf_favorite_add_preferred_station),
                            false
                        )
                    }

                    else -> {
                        bindItemViews(
                            itemView,
                            LocationResourceProvider(itemView.context, location).drawableResource,
                            location.name,
                            true
                        )
                    }
                }
                // Set again on every bind, for both placeholder and station rows, so a reused
                // holder never keeps a stale listener.
                itemView.setOnClickListener(ClickListener2(1, this@PreferredStationsAdapter, this))
            }

            fun bindItemViews(
                view: View,
                @DrawableRes iconRes: Int,
                text: String?,
                showDelete: Boolean
            ) {
                view.findViewById<ImageView?>(R.id.location_icon)?.setImageResource(iconRes)
                view.findViewById<TextView?>(R.id.text_location_name)?.text = text
                view.findViewById<View?>(R.id.button_delete)?.run {
                    visibility = if (showDelete) View.VISIBLE else View.GONE
                    // adapterPosition is read when the click happens, not when the row is bound,
                    // so it follows moves made after binding. The placeholder row hides this
                    // button.
                    setOnClickListener { onDeleteClick(adapterPosition) }
                }
            }
        }
    }
}
