/*
 * Loads the tariffs for a trip from the journey planner and publishes them as live data. update
 * starts a coroutine in the lifecycle owner's scope and runs search on the IO dispatcher. It then
 * turns the answer into a tariff list and a list of variants, or puts the failure into
 * errorMessage. search sends one TariffSearch request built from requestParams through a
 * ConnectivityChecker and converts the first service result.
 */
package app.core

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import de.talnolor.data.TariffVariant
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest_TariffSearch
import de.talnolor.hci.model.HCIServiceResult_TariffSearch
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.tariff.TariffList
import de.talnolor.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Missing class, written from its callers: the tariffs between the origin and destination of
 * [requestParams] on its date, asked of the journey planner (TariffSearch) in the request's tariff
 * context; the answer also names the variants (other tariff contexts) one can switch to.
 */
class TariffVariantLoader(
    val activity: Activity,
    lifecycleOwner: LifecycleOwner,
    val navigation: ViewNavigation,
    val requestParams: TariffRequestParams,
    val isModal: Boolean,
) : TariffLoader(activity, lifecycleOwner) {

    override val tariffList = MutableLiveData<TariffList?>()

    /**
     * Starts as an empty list rather than null, and a load that returns no data resets it to
     * empty.
     */
    override val tariffVariants = MutableLiveData<List<TariffVariant>>(emptyList())

    override fun update() {
        lifecycleOwner.lifecycleScope.launch {
            loading.value = true
            try {
                // Only the network call runs on the IO dispatcher; the assignments after it run
                // back in the lifecycle scope's context.
                val data = withContext(Dispatchers.IO) { search() }
                // A null answer clears the list instead of keeping the tariffs of an earlier load.
                tariffList.value = data?.let { TariffBuilder.buildTariffList(context, it, false, null) }
                tariffVariants.value = data?.variantList.orEmpty()
                super.update()
            } catch (e: Exception) {
                // Any exception from the request or the conversion ends up here, so neither
                // tariffList nor tariffVariants is updated.
                errorMessage.value = e.message
                loading.value = false
            }
        }
    }

    private fun search(): de.talnolor.data.TariffData? {
        // Without a date, both the travel date and the travel time are sent as null.
        val date = requestParams.date
        val request = HCIServiceRequest_TariffSearch(
            dep = HciLocationConverter.toHciLocation(requestParams.origin),
            arr = HciLocationConverter.toHciLocation(requestParams.destination),
            travelDate = date?.let { HciUtils.toHciDate(it) },
            travelTime = date?.let { HciUtils.formatTime(it) },
            trfCtx = requestParams.tariffContext,
        )
        val builder = object : HciRequestBuilder2(AppUtils.getHciVersion(), context.getString(de.talnolor.common.R.string.haf_config_language_key3),
            TalnolorClientFactory.authentication(), TalnolorClientFactory.configuration(), TalnolorClientFactory.client(context)) {}
        val result = ConnectivityChecker(context).send(builder.buildSingleServiceRequest(request, HCIServiceMethod.TARIFF_SEARCH))
        // Only the first service result is read; an empty list or a result of another type gives
        // null, as does a missing trfRes below.
        val res = result.svcResL.firstOrNull()?.res as? HCIServiceResult_TariffSearch ?: return null
        return res.trfRes?.let { TariffDataConverter.toTariffData(it, null, requestParams.tariffContext, res.common) }
    }
}
