/*
 * Options screen for a station table departure request, with its scope and UI group taken from
 * fragment arguments written by newInstance. Both are decoded lazily from JsonParcel arguments,
 * and the view model is built from the scope. createPresenter wires a DirectionOptionUi and a
 * location proxy. Station searches opened with requestKey send their results back through
 * FragmentResultManager to that proxy.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.request.options.ui.OptionUiGroup
import de.talnolor.ui.viewmodel.RequestParamsViewModel
import de.talnolor.ui.viewmodel.StationTableViewModelLazy as RequestParamsViewModelInitializer
import de.talnolor.ui.viewmodel.StationTableRequestParamsViewModel
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.getLocation
import de.talnolor.utils.options.RequestOptionsUtils
import kotlinx.serialization.json.Json

@StabilityInferred(parameters = 0)
class StationTableFragment : BaseOptionsFragment<DepartureRequestParams>() {
    /**
     * Decodes the scope from whichever JsonParcel payload is present. A missing parcel, or a
     * bundle payload with null JSON, yields CurrentGlobalRequest. requireArguments throws when the
     * fragment has no arguments.
     */
    val scopeParam: StationTableRequestParamsViewModel.Scope by lazy {
        val args = requireArguments()
        val serializer = StationTableRequestParamsViewModel.Scope.serializer()
        val parcel = args.getParcelable<JsonParcel>("de.talnolor.arguments.VM_SCOPE")
        val scope = if (parcel != null) {
            when (val content = parcel.content) {
                is JsonParcel.Payload.FromGsonable -> content.data as StationTableRequestParamsViewModel.Scope
                is JsonParcel.Payload.FromSerializableX<*> -> content.data as StationTableRequestParamsViewModel.Scope
                is JsonParcel.Payload.FromBundle -> content.json?.let { Json.Default.decodeFromString(serializer, it) }
            }
        } else {
            null
        }
        scope ?: StationTableRequestParamsViewModel.Scope.CurrentGlobalRequest
    }
    /**
     * Built on first use by the initializer, which reads scopeParam, so arguments must already be
     * set by then.
     */
    private val requestViewModel: RequestParamsViewModel<DepartureRequestParams> by lazy(
        RequestParamsViewModelInitializer(this) { scopeParam }
    )
    /**
     * Unlike scopeParam, missing arguments give null here instead of an exception. A FromGsonable
     * payload that wraps a null group also gives null.
     */
    private val uiGroupParam: OptionUiGroup? by lazy {
        val args = arguments
        if (args != null) {
            val gson = RequestOptionsUtils.parser.gson
            val parcel = args.getParcelable<JsonParcel>("de.talnolor.arguments.UI_GROUP")
            if (parcel != null) {
                when (val content = parcel.content) {
                    is JsonParcel.Payload.FromGsonable -> content.data as OptionUiGroup?
                    is JsonParcel.Payload.FromSerializableX<*> -> content.data as OptionUiGroup?
                    is JsonParcel.Payload.FromBundle -> gson.fromJson(content.json, OptionUiGroup::class.java)
                }
            } else {
                null
            }
        } else {
            null
        }
    }
    /**
     * Falls back to the station table definitions in the raw resource when no group was passed;
     * this needs a context.
     */
    private val uiGroup: OptionUiGroup by lazy {
        uiGroupParam ?: RequestOptionsUtils.getUiDefinitions(context, R.raw.haf_gui_station_table_options)
    }
    /**
     * Scoped by the group's nameId, or just the suffix when nameId is null; for example, nameId
     * "abc" gives "abcstationBoardDirection".
     */
    private val requestKey: String by lazy { (getOptionUiGroup().nameId ?: "") + "stationBoardDirection" }
    private var locationProxy: StationTableLocationProxy? = null

    /**
     * Besides the UI callbacks, this creates the proxy that writes chosen locations into the view
     * model through RequestUpdateReference.
     */
    override fun createPresenter(context: Context): RequestOptionsScreen {
        return DirectionOptionUi(context, this, getOptionUiGroup(), getRequestParamsViewModel()).also { ui ->
            ui.callback = StationTableUiCallback(this)
            ui.inputClickListener = SearchClickListener()
            // The supplier lambda reads the current params on each call instead of capturing a
            // snapshot.
            locationProxy = StationTableLocationProxy(
                this,
                FragmentNavigation.provideTalnolorViewNavigation(this),
                { requestViewModel.requestParams.value },
                RequestUpdateReference(getRequestParamsViewModel())
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading requestKey here forces uiGroup, so the UI group is resolved, possibly from
        // resources, at attach time.
        FragmentResultManager.registerListener(requestKey, this) { _, bundle ->
            if (!bundle.getBoolean("LocationSearch.Canceled")) {
                // A missing result id defaults to 700, the same code SearchClickListener
                // registers.
                val requestCode = bundle.getInt("LocationSearch.ResultId", 700)
                val resultLocation = bundle.getLocation("LocationSearch.ResultLocation")
                // locationProxy stays null until createPresenter runs; a result arriving earlier is
                // dropped.
                locationProxy?.onLocationResult(resultLocation, requestCode)
            }
        }
    }

    override fun getOptionUiGroup(): OptionUiGroup = uiGroup
    fun getRequestParamsViewModel(): RequestParamsViewModel<DepartureRequestParams> = requestViewModel
    override val viewModel: RequestParamsViewModel<DepartureRequestParams> get() = requestViewModel
    /**
     * Back presses are handled here only when uiGroupParam resolved to null.
     */
    override fun shouldHandleBackPress(): Boolean = uiGroupParam == null

    inner class SearchClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val searchPart = SearchPart()
            val searchConfiguration = LocationSearchConfiguration()
            searchConfiguration.setStationsOnly(true)
            searchConfiguration.hint = getString(R.string.haf_hint_station)
            // Registers requestKey and code 700 so that the result reaches the listener added in
            // onAttach.
            LocationSearchSetup.prepare(searchPart, searchConfiguration, requestKey, 700)
            FragmentNavigation.provideTalnolorViewNavigation(this@StationTableFragment).showFragment(searchPart, 7)
        }
    }

    companion object Factory {
        /**
         * Packs scope, group and rqCode into the arguments; a null group is still written as a
         * parcel and decodes back to null.
         */
        fun newInstance(
            scope: StationTableRequestParamsViewModel.Scope,
            group: OptionUiGroup?,
            rqCode: String?
        ) = StationTableFragment().apply {
            arguments = Bundle().apply {
                putParcelable("de.talnolor.arguments.VM_SCOPE", JsonParcel(JsonParcel.Payload.FromSerializableX(scope, StationTableRequestParamsViewModel.Scope.serializer())))
                putParcelable("de.talnolor.arguments.UI_GROUP", JsonParcel(JsonParcel.Payload.FromGsonable(group, RequestOptionsUtils.parser.gson)))
                putString("de.talnolor.fragmentarguments.RQ_CODE", rqCode)
            }
        }
    }
}
