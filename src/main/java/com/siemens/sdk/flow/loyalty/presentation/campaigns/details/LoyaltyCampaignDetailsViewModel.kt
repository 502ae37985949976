/*
 * Backs a loyalty campaign details screen: it finds the campaign to show, looks up display labels,
 * checks whether a campaign counts as unsubscribed and sends a subscribe request. init must run
 * first, because it sets the Utils helper and the API client that the other calls rely on. The
 * chosen campaign is cached in utils.loyalty, so later intents without extras reuse it. A
 * subscribe request reports its outcome as true or false through the LiveData from
 * getSubscribeResult.
 */
package com.siemens.sdk.flow.loyalty.presentation.campaigns.details

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.repository.TrmApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.LibConst
import com.siemens.sdk.flow.utils.Utils

import app.core.ApiResponse
import app.core.ApiCall
import com.google.gson.Gson
import app.core.Callback3

import kotlinx.coroutines.launch

import org.json.JSONObject

class LoyaltyCampaignDetailsViewModel : ViewModel() {
    /**
     * Created lazily on first use; only the subscribe callbacks write it, and observers get it
     * read-only.
     */
    private val _subscribeResult: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Every method here except isCampaignUnsubscribed needs this, so calling them before init
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var utils: Utils
    private lateinit var api: TrmApi

    /**
     * The activity goes to Utils; the context and the loyalty base URL build the Retrofit client.
     */
    fun init(context: Context, activity: Activity) {
        utils = Utils.getInstance().init(activity)
        api = RetrofitClient.getInstance(
            context,
            LibConst.getInstance().BASE_URL_LOY
        ).trmApi
    }

    // Takes the campaign from the intent extras and stores it; without extras the stored one is returned.
    fun getCurrentCampaign(intent: Intent): LoyaltyCampaignInfo? {
        // "campaign" is checked first, so it wins when both extras are present; a null or
        // differently typed value makes the cast throw.
        return if (intent.hasExtra("campaign")) {
            val campaign = intent.getSerializableExtra("campaign") as LoyaltyCampaignInfo
            utils.loyalty = campaign
            campaign
        } else if (intent.hasExtra("loyaltyData")) {
            // The extra's toString output must be JSON for the campaign, since Gson parses that
            // text.
            val campaign = Gson().fromJson(
                intent.getSerializableExtra("loyaltyData").toString(),
                LoyaltyCampaignInfo::class.java
            ) as LoyaltyCampaignInfo
            utils.loyalty = campaign
            campaign
        } else {
            // Null if no campaign has been stored yet.
            utils.loyalty
        }
    }

    fun getDetailLabel(data: String): String {
        return utils.getLabel(data)
    }

    fun isCampaignUnsubscribed(campaign: LoyaltyCampaignInfo): Boolean {
        // For example, status 2 with subscriptionType 1 gives true; status 2 with subscriptionType
        // 0 gives false.
        return campaign.status == 2
                && campaign.loyaltyCampaignRef.subscriptionType == 1
    }

    fun subscribeCampaign(campaignId: Int) {
        viewModelScope.launch {
            // enqueue returns at once and the callback delivers the result, so the coroutine only
            // starts the call.
            api.subscribeLoyaltyCampaign(campaignId)
                .enqueue(object : Callback3<JSONObject> {
                    override fun onFailure(call: ApiCall<JSONObject>, t: Throwable) {
                        // A failed call always posts false; the value setter is used, which
                        // LiveData requires on the main thread.
                        _subscribeResult.value = false
                    }

                    override fun onResponse(
                        call: ApiCall<JSONObject>,
                        response: ApiResponse<JSONObject>
                    ) {
                        // A null body posts false, so observers are told the call did not
                        // succeed.
                        response.body?.let { result ->
                            val res = result.optString("result", "OK")

                            // A missing "result" key defaults to "OK" and counts as success; any
                            // other value posts false.
                            if (res == "OK") {
                                _subscribeResult.value = true

                                // Returning here keeps the false assignment below from overwriting
                                // the success.
                                return
                            }
                        }
                        _subscribeResult.value = false
                    }
                })
        }
    }

    fun getSubscribeResult(): LiveData<Boolean> = _subscribeResult
}
