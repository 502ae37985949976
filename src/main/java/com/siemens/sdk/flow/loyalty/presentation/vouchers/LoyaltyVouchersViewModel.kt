/*
 * Loads the loyalty voucher types and then the user's own vouchers through two chained API calls.
 * Each voucher is linked to its type, and both lists are cached in Utils. The vouchers are then
 * published on a single-delivery live event. init must run before any other call, because utils
 * and api are lateinit and would throw if read first. A null value on the event means a load
 * failed.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ApiCall
import app.core.ApiResponse
import app.core.Callback3 as ApiCallback
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.repository.TrmApi
import com.siemens.sdk.flow.repository.service.RetrofitClient
import com.siemens.sdk.flow.utils.LibConst
import com.siemens.sdk.flow.utils.SingleLiveEvent
import com.siemens.sdk.flow.utils.Utils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class LoyaltyVouchersViewModel : ViewModel() {

    private lateinit var utils : Utils
    private lateinit var api : TrmApi

    /**
     * Sets up the Utils singleton with the activity and builds the API client against the loyalty
     * base URL; call it once before loading or getLabel.
     */
    fun init(context: Context, activity: Activity) {
        utils = Utils.getInstance().init(activity)
        api = RetrofitClient.getInstance(context, LibConst.getInstance().BASE_URL_LOY).trmApi
    }

    private val _vouchersResult: SingleLiveEvent<List<LoyaltyVoucher>> by lazy { SingleLiveEvent() }
    val vouchersResult: SingleLiveEvent<List<LoyaltyVoucher>> get() = _vouchersResult

    fun loadVoucherTypesAndMyVouchers(): Job = viewModelScope.launch {
        api.loyaltyVoucherTypes.enqueue(object : ApiCallback<List<LoyaltyVoucherType>> {
            override fun onResponse(call: ApiCall<List<LoyaltyVoucherType>>, response: ApiResponse<List<LoyaltyVoucherType>>) {
                if (response.body != null) {
                    utils.setLoyaltyVoucherType(response.body!!)
                    // The voucher request starts only after the types arrive, so each voucher's
                    // reference can be resolved against this list.
                    loadMyVouchers(response.body!!)
                } else {
                    _vouchersResult.value = null
                }
            }
            // Logs and posts null, so observers learn that the type list failed to load.
            override fun onFailure(call: ApiCall<List<LoyaltyVoucherType>>, t: Throwable) {
                Log.e("LoyaltyVouchersViewModel", t.message.toString())
                _vouchersResult.value = null
            }
        })
    }

    private fun loadMyVouchers(types : List<LoyaltyVoucherType>) : Job = viewModelScope.launch {
        api.myVouchers.enqueue(object : ApiCallback<List<LoyaltyVoucher>> {
            override fun onResponse(call: ApiCall<List<LoyaltyVoucher>>, response: ApiResponse<List<LoyaltyVoucher>>) {
                // Only a non-null body updates the event and the cache; when several types share
                // an id, find takes the first, and an unmatched reference leaves the voucher's
                // type null.
                response.body?.also { list ->
                    // Attach to each voucher the type its reference points to
                    list.forEach { voucher -> voucher.type = types.find { it.id == voucher.voucherTypeRef } }
                    _vouchersResult.value = list
                    utils.setLoyaltyVouchers(list)
                }
            }
            // Unlike the type failure path, this one does not log, and the cached vouchers in
            // utils stay as they were.
            override fun onFailure(call: ApiCall<List<LoyaltyVoucher>>, t: Throwable) {
                _vouchersResult.value = null
            }
        })
    }

    /**
     * Delegates to utils, so it also depends on init having run.
     */
    fun getLabel(data : String) : String = utils.getLabel(data)
}
