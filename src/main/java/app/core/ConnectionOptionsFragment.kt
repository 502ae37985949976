/*
 * Shows and edits the options of a connection request, routing every edit through a
 * ConnectionRequestParamsViewModel chosen by a scope restored from the fragment arguments.
 * newInstance packs the scope and an optional UI group into JsonParcels, and lazy properties
 * unpack them, falling back to the global request scope and a bundled raw UI definition. Child
 * screens for vias, durations, profiles, web links and line filters open through the navigator.
 * Via and profile choices come back through FragmentResultManager listeners registered in
 * onAttach, under keys derived from the UI group's nameId. Profile saving, switching and
 * refreshing work only when no UI group was passed and the CONN_OPTIONS_PROFILES setting is on.
 */
package app.core

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.request.options.ui.OptionUiGroup
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.ComplexButton
import de.talnolor.ui.viewmodel.ConnectionRequestParamsViewModel
import de.talnolor.ui.viewmodel.connectionRequestLazyViewModel
import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.UiUtils
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.options.RequestOptionsUtils

import kotlinx.serialization.json.Json

import java.lang.ref.WeakReference

/**
 * Fragment to display connection options.
 */
class ConnectionOptionsFragment : BaseOptionsFragment<RequestParams3>() {

    companion object Factory {

        /**
         * Creates a new instance of [ConnectionOptionsFragment].
         *
         * @param scope The [ConnectionRequestParamsViewModel.Scope] of the request parameters.
         * @param uiGroup The [OptionUiGroup] that is used to create the options.
         * @param requestCode RequestCode to support [FragmentResultManager].
         */
        @JvmOverloads
        @JvmStatic
        fun newInstance(
            scope: ConnectionRequestParamsViewModel.Scope,
            uiGroup: OptionUiGroup? = null,
            requestCode: String? = null
        ): ConnectionOptionsFragment = ConnectionOptionsFragment().apply {
            // The scope is stored with its kotlinx serializer and the UI group with the Gson of
            // RequestOptionsUtils.parser, and the lazy scope and uiGroup properties decode with
            // the same encodings.
            arguments = Bundle().apply {
                putParcelable(
                    Arguments.SCOPE,
                    JsonParcel(JsonParcel.Payload.FromSerializableX(scope, ConnectionRequestParamsViewModel.Scope.serializer()))
                )

                putParcelable(
                    Arguments.UI_GROUP,
                    JsonParcel(JsonParcel.Payload.FromGsonable(uiGroup, RequestOptionsUtils.parser.gson))
                )

                putString("de.talnolor.fragmentarguments.RQ_CODE", requestCode)
            }
        }
    }

    /**
     * Private object to store keys for [arguments].
     */
    private object Arguments {
        /**
         * Key for [JsonParcel]-entry that contains a [ConnectionRequestParamsViewModel.Scope].
         */
        const val SCOPE = "de.talnolor.arguments.VM_SCOPE"

        /**
         * Key for [JsonParcel]-entry that contains an [OptionUiGroup].
         */
        const val UI_GROUP = "de.talnolor.arguments.UI_GROUP"
    }

    /**
     * Checks if option profiles is enabled.
     *
     * @return True if option profiles support is enabled, false otherwise.
     */
    fun isProfilesEnabled(): Boolean {
        // Profiles need a standalone screen, meaning no UI group was passed (see
        // shouldHandleBackPress), and the CONN_OPTIONS_PROFILES setting, which defaults to false.
        return shouldHandleBackPress() && AppSettings.getBoolean("CONN_OPTIONS_PROFILES", false)
    }

    /**
     * [OptionUiGroup] from [Arguments.UI_GROUP].
     */
    private val uiGroup: OptionUiGroup? by lazy {
        // Yields null when there are no arguments or no UI_GROUP entry, which makes defaultUiGroup
        // use the raw definition.
        val arguments = arguments ?: return@lazy null
        val gson = RequestOptionsUtils.parser.gson
        val parcel = arguments.getParcelable<JsonParcel>(Arguments.UI_GROUP) ?: return@lazy null
        // Object payloads are cast directly, and a FromBundle payload carries JSON parsed with the
        // same Gson used when packing. A null uiGroup given to newInstance also ends up as null
        // here.
        when (val content = parcel.content) {
            is JsonParcel.Payload.FromGsonable -> content.data as OptionUiGroup?
            is JsonParcel.Payload.FromSerializableX<*> -> content.data as OptionUiGroup?
            is JsonParcel.Payload.FromBundle -> gson.fromJson(content.json, OptionUiGroup::class.java)
        }
    }

    /**
     * The given [uiGroup] or else the [OptionUiGroup] from [R.raw.haf_gui_connection_options].
     */
    private val defaultUiGroup by lazy {
        // Computed once on first access, so a context must be attached by then. The first access
        // shown is through optionViaKey in onAttach, after super.onAttach.
        uiGroup ?: RequestOptionsUtils.getUiDefinitions(context, R.raw.haf_gui_connection_options)
    }

    // Complex button to select profiles.
    private var button: ComplexButton? = null

    // Active profile
    private var activeProfile: Profile? = ProfileRepositoryProvider.getRepository().getActiveProfile()

    /**
     * Result keys are prefixed with the UI group's nameId, so fragments showing different groups
     * listen on different keys. For example, nameId "x" gives "xoptionVia", and a null nameId
     * leaves only "optionVia".
     */
    private val optionViaKey by lazy { getOptionUiGroup().nameId.orEmpty() + "optionVia" }
    private val optionProfileKey by lazy { getOptionUiGroup().nameId.orEmpty() + "optionProfile" }

    /**
     * Scope of this fragment.
     */
    val scope by lazy {
        val serializer = ConnectionRequestParamsViewModel.Scope.serializer()
        // requireArguments throws if the fragment was created without arguments, so instances must
        // come from newInstance.
        val parcel = requireArguments().getParcelable<JsonParcel>(Arguments.SCOPE)
        val data = if (parcel != null) {
            when (val content = parcel.content) {
                is JsonParcel.Payload.FromGsonable -> content.data as ConnectionRequestParamsViewModel.Scope?
                is JsonParcel.Payload.FromSerializableX<*> -> content.data as ConnectionRequestParamsViewModel.Scope?
                is JsonParcel.Payload.FromBundle -> content.json?.let { Json.decodeFromString(serializer, it) }
            }
        } else {
            null
        }
        // Any missing or null scope falls back to CurrentGlobalRequest, so the scope is never
        // null.
        data ?: ConnectionRequestParamsViewModel.Scope.CurrentGlobalRequest
    }

    /**
     * [ConnectionRequestParamsViewModel] that is created for the [scope] of this fragment.
     */
    override val viewModel: ConnectionRequestParamsViewModel by connectionRequestLazyViewModel(this) {
        scope
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The request code built by ViaListener picks the list and the slot. Codes from 400 up
        // address originalVias (401 is originalVias[1]), and lower codes address vias (302 is
        // vias[2]). A null result writes null into that slot.
        FragmentResultManager.registerListener(optionViaKey, this) { requestCode: Int, result: LocationSelectionResult? ->
            val location = result?.location
            viewModel.modifyParams { requestParams ->
                if (requestCode >= 400) {
                    requestParams.originalVias[requestCode - 400] = location
                } else {
                    requestParams.vias[requestCode - 300] = location
                }
            }
        }
        // The chosen profile becomes the active profile both here and in the repository. A null
        // profile only clears the active profile and leaves the request params untouched.
        FragmentResultManager.registerListener(optionProfileKey, this) { _, profile: Profile? ->
            activeProfile = profile
            ProfileRepositoryProvider.getRepository().setActiveProfile(profile)
            // The chosen profile's options go into the request; its locations and time stay.
            profile?.let { viewModel.modifyParams { params -> params.applyParams(ByteArrayTools.stringToMap(it.settings.serialize2(351))) } }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With OPTIONS_UPDATE_IMMEDIATELY on, each emission of viewModel.params pushes the current
        // requestParams value into the data source. Nothing is pushed while that value is null.
        if (AppSettings.getBoolean("OPTIONS_UPDATE_IMMEDIATELY", false)) {
            viewModel.params.observe(this) {
                val viewModel = viewModel
                val requestParams = viewModel.requestParams.value
                requestParams?.also {
                    viewModel.dataSource.updateParams(it)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view is cast to ViewGroup, so the base layout must have a ViewGroup root.
        val view = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
        val stub = view.findViewById<ViewStub>(R.id.stub_profiles)
        // The profile area appears only if the layout has the stub and profiles are enabled.
        // Otherwise button stays null and no repository observers are attached.
        if (stub != null && isProfilesEnabled()) {
            val profileContainer = stub.inflate() as ViewGroup
            val profileButton = profileContainer.findViewById<ComplexButton>(R.id.button_profile_select)
            button = profileButton
            if (profileButton != null) {
                val liveData = ProfileRepositoryProvider.getRepository().getProfiles()
                // The summary shows the active profile's name, re-read from the repository each
                // time the profile list emits.
                liveData.observe(viewLifecycleOwner) {
                    button?.summaryText = ProfileRepositoryProvider.getRepository().getActiveProfile()?.name
                }

                val errorData = ProfileRepositoryProvider.getRepository().getError()
                // Each repository error event is shown as a long toast, bound to the view
                // lifecycle.
                errorData.observeEvent(viewLifecycleOwner) {
                    UiUtils.showToast(activity, it, Toast.LENGTH_LONG)
                }
                profileButton.setOnClickListener(OpenProfilesListener())
            }
            val profileSaveButton = profileContainer.findViewById<ComplexButton>(R.id.button_profile_save)
            if (profileSaveButton != null) {
                profileSaveButton.setOnClickListener(SaveProfileListener())
            }
        }
        return view
    }

    /**
     * Creates the presenter for this fragment.
     *
     * The presenter handles the business logic of the UI.
     *
     * @param context A context.
     * @return A [ConnectionOptionsPresenter].
     */
    override fun createPresenter(context: Context): BaseOptionUi {
        // An option selection delivers a URL that opens in a WebViewFragment. Vias and original
        // vias share ViaListener, whose isOriginal flag chooses the list and the request code
        // range.
        val presenter = ConnectionOptionsPresenter(context, viewModel, this, getOptionUiGroup())
        presenter.optionSelectListener = { webUrl ->
            navigator.goTo(WebViewFragment.newInstance(webUrl), 7)
        }
        presenter.viaListener = ViaListener(false)
        presenter.durationListener = ViaDurationListener()
        presenter.originalViaListener = ViaListener(true)
        presenter.scopeClickListener = ScopeClickListener()
        return presenter
    }

    /**
     * Returns the [OptionUiGroup] to be displayed.
     *
     * @return The given or else the default [OptionUiGroup].
     */
    override fun getOptionUiGroup() = defaultUiGroup

    /**
     * Should the back press be handled?
     *
     * @return True if no [OptionUiGroup] was given in the arguments.
     */
    override fun shouldHandleBackPress(): Boolean = uiGroup == null

    /**
     * Checks if the option profiles can be refreshed.
     *
     * @return True if option profiles are enabled and refreshing them is enabled, false otherwise.
     */
    override fun supportsRefresh(): Boolean {
        // Refreshing needs profiles enabled and the repository's isRefreshEnabled flag.
        return isProfilesEnabled() && ProfileRepositoryProvider.getRepository().isRefreshEnabled
    }

    override fun onOptionsReset() {
        // Resetting the options also reloads the profiles when refreshing is supported.
        if (supportsRefresh()) {
            ProfileRepositoryProvider.getRepository().refresh()
        }
    }

    override fun observeSelection() {
        // In standalone profile mode, the active profile is cleared before the base class starts
        // observing the selection.
        if (shouldHandleBackPress() && isProfilesEnabled()) {
            ProfileRepositoryProvider.getRepository().setActiveProfile(null)
        }
        super.observeSelection()
    }

    override fun submitResult() {
        // cleanUp runs through modifyParams before the base submits, so the submitted params are
        // already cleaned.
        viewModel.modifyParams { requestParams -> requestParams.cleanUp() } // Cleanup
        super.submitResult()
    }

    override fun setupSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
        super.setupSwipeRefresh(swipeRefreshLayout)
        // Without refresh support nothing is observed. A null state counts as not refreshing.
        val stateLiveData = if (supportsRefresh()) ProfileRepositoryProvider.getRepository().getRefreshing() else null
        stateLiveData?.observe(this) { state ->
            swipeRefreshLayout.isRefreshing = state == true
        }
    }

    fun getRequestParams(): RequestParams3 {
        // Before the view model has params, this returns an empty RequestParams3 instead of null,
        // so callers never handle null.
        return viewModel.params.value ?: RequestParams3(null, null, null)
    }

    // region Local classes

    /**
     * Click listener for the profile save button `R.id.button_profile_save`.
     */
    inner class SaveProfileListener : View.OnClickListener {
        /**
         * With an active profile, saving first asks whether to overwrite it; without one, the
         * profile editor opens directly.
         */
        override fun onClick(v: View) {
            val params = getRequestParams()
            val profileToSave = Profile(params)
            // hasActiveProfile and getActiveProfile are separate store calls. If the second
            // returns null, the click does nothing.
            if (ProfileRepositoryProvider.getRepository().hasActiveProfile()) {
                val profileRepository = ProfileRepositoryProvider.getRepository()
                val activeProfile = profileRepository.getActiveProfile() // independent calls to profile-store
                if (activeProfile != null) {
                    // An unnamed active profile is shown in the dialog message under a placeholder
                    // name.
                    val activeProfileName = if (TextUtils.isEmpty(activeProfile.name)) {
                        requireContext().getString(R.string.haf_option_active_profile_noname)
                    } else {
                        activeProfile.name
                    }
                    val replaceMessage = requireContext().getString(R.string.haf_profiles_replace_message, activeProfileName)
                    // The positive button uses replace=false, which overwrites the active
                    // profile's settings. The negative button uses replace=true, which opens the
                    // editor for a new profile through saveProfile.
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.haf_profiles_replace_title)
                        .setMessage(replaceMessage)
                        .setPositiveButton(
                            R.string.haf_profiles_replace_positive,
                            ReplaceProfileListener(this, false, profileToSave, activeProfile, profileRepository)
                        )
                        .setNegativeButton(
                            R.string.haf_profiles_replace_negative,
                            ReplaceProfileListener(this, true, profileToSave, activeProfile, profileRepository)
                        )
                        .show()
                }
            } else {
                saveProfile(profileToSave)
            }
        }

        /**
         * The fragment this listener belongs to.
         */
        val fragment: ConnectionOptionsFragment
            get() = this@ConnectionOptionsFragment

        /**
         * Opens the editing screen for the given profile.
         *
         * @param profileToSave The profile to save.
         */
        fun saveProfile(profileToSave: Profile) {
            // The editor gets a new ProfileStore on the application context and the params current
            // at this call. profileToSave itself was built from the params read at click time.
            val profileStore = ProfileStore(requireContext().applicationContext)
            val viewModel = ConnectionViewModel(profileToSave, profileStore, getRequestParams())
            val fragment = NewProfileFragment()
            fragment.viewModel = viewModel
            navigator.goTo(fragment, 7)
        }
    }

    /**
     * Click listener for the button to switch to another option profile.
     *
     * @see R.id.button_profile_select
     */
    private inner class OpenProfilesListener : View.OnClickListener {
        override fun onClick(v: View) {
            // optionProfileKey is passed so the selection can come back through the listener
            // registered in onAttach.
            navigator.goTo(
                ProfilesFragment.newInstance(optionProfileKey),
                7
            )
        }
    }

    /**
     * Handles both replace-dialog buttons. A true replace flag opens the editor for a new profile,
     * and false overwrites activeProfile in place.
     */
    class ReplaceProfileListener(
        saveListener: SaveProfileListener,
        private val replace: Boolean,
        private val profile: Profile,
        private val activeProfile: Profile,
        private val profileRepository: ProfileRepository,
    ) : DialogInterface.OnClickListener {
        /**
         * The save listener is held weakly. If it has been collected, onClick returns without
         * doing anything.
         */
        private val saveListenerRef = WeakReference(saveListener)
        override fun onClick(dialog: DialogInterface, which: Int) {
            val innerSaveListener = saveListenerRef.get()
            if (innerSaveListener == null) {
                return
            }
            if (replace) {
                innerSaveListener.saveProfile(profile)
            } else {
                val settings = profile.settings
                // A profile built from null settings throws IllegalArgumentException here, before
                // anything is saved.
                require(settings != null) { "RequestParams d\u00fcrfen nicht null sein!" }
                // Update active profile
                val profileToSave = activeProfile
                // The active profile object itself is mutated: its settings become a new
                // RequestParams3 built from the new profile's settings. It is then saved and
                // activated again.
                profileToSave.settings = RequestParams3(settings, 351)
                profileRepository.saveProfile(profileToSave, true)

                // Activate new profile
                profileRepository.setActiveProfile(profileToSave)
                val application = innerSaveListener.fragment.context
                UiUtils.showToast(application, R.string.haf_profiles_saved_message)
            }
        }
    }


    /**
     * Creates a listener to handle via clicks.
     *
     */
    private inner class ViaListener(private val isOriginal: Boolean) : ConnectionOptionsPresenter.ViaClickListener {
        /**
         * Tracking covers only plain vias, numbered from 1, so index 0 sends "via1".
         */
        override fun onViaClick(index: Int) {
            if (!isOriginal) {
                Webbug.trackEvent("tripplanner-via-pressed", Webbug.TrackingParam("type", "via" + (index + 1)))
            }

            // The code encodes list and index: original via index 1 gives 401, and plain via index
            // 2 gives 302. The onAttach listener decodes it back.
            val viaId =  when {
                isOriginal -> 400
                else -> 300
            } + index

            val requireContext = requireContext()

            val hint = requireContext.getString(R.string.haf_hint_via_input)
            val locationArgs = LocationSelectionArgs().apply {
                showMap = false
                this.hint = hint
                // Only stations can be picked unless CONNECTION_OPTIONS_VIAS_TYPE is set to
                // something other than its default, "STATION".
                setStationsOnly("STATION" == AppSettings.getString("CONNECTION_OPTIONS_VIAS_TYPE", "STATION"))
            }

            val params = getRequestParams()

            // A via already set prefills the search title with its name; an empty slot leaves the
            // title unset.
            if (isOriginal) {
                val via = params.originalVias[index]
                if (via != null) {
                    locationArgs.title = via.name
                }
            } else {
                val via = params.vias[index]
                if (via != null) {
                    locationArgs.title = via.name
                }
            }


            val locationSearchFragment = LocationSearchFragment()
            // The result key optionViaKey and the request code viaId route the picked location to
            // the onAttach listener and the right slot.
            putLocationSearchArguments(locationSearchFragment, locationArgs, optionViaKey, viaId)
            locationSearchFragment.setTitle(hint)

            navigator.goTo(locationSearchFragment, 7)
        }
    }

    /**
     * Edits the stay at a via through a duration dialog capped by VIA_DURATION_MAX.
     */
    private inner class ViaDurationListener : ConnectionOptionsPresenter.ViaClickListener {
        override fun onViaClick(index: Int) {
            val requireContext = requireContext()
            var title = requireContext.getString(R.string.haf_via_duration_title)
            // The via number, counted from 1, is added to the title only when more than one via is
            // configured.
            if (AppSettings.getViaCount() > 1) {
                title += " " + (index + 1)
            }
            val params = getRequestParams()
            val dialog = DurationDialogBuilder().also {
                it.title = title
                it.value = params.durations[index]
                it.maxValue = AppSettings.getInt("VIA_DURATION_MAX", 5999) // value = 99 * 60 + 59
                it.listener = { duration: Int ->
                    if (params.durations[index] != duration) {
                        viewModel.modifyParams { requestParams -> requestParams.durations[index] = duration }
                    }
                }
            }.build(requireActivity())

            dialog.show()
        }
    }


    /**
     * Opens the line filter with this fragment's scope, so it targets the same request params view
     * model scope.
     */
    inner class ScopeClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val fragment = LineFilterFragment.newInstance(scope)
            navigator.goTo(fragment, 7)
        }
    }
}
