/*
 * Backs the taxi booking screen by turning request parameters into one connection and then into
 * the external link of that connection's first tariff. startConnectionSearch runs in
 * viewModelScope and sets loadingConnection around the load. It then either stores the link
 * together with the parameters it used, or sends a one-shot error event. tariff, connection and
 * hasConnection are all mapped from externalLink, so observers only react when that one value
 * changes. The inner callback passes RequestController results back onto the UI thread and reports
 * load failures as errors.
 */
package de.talnolor.tariff.xbook.ui

import android.app.Activity
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import de.talnolor.android.R
import de.talnolor.data.Connection
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffDefinition
import de.talnolor.utils.AppUtils
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.postEvent
import de.talnolor.utils.livedata.setEvent

import app.core.TalnolorViewNavigation
import app.core.HciConnectionDataSource
import app.core.LinkHandler
import app.core.Preferences
import app.core.RequestParams3
import app.core.RequestParamsFactory
import app.core.TariffBuilder
import app.core.TaxiSearchRunnable
import app.core.RequestController
import app.core.ConnectionOptionsHolder

import kotlinx.coroutines.launch

class ExternalLinkTaxiBookingViewModel(application: Application) : AndroidViewModel(application) {

    val externalLink = MutableLiveData<ExternalLink>(ExternalLink())
    val tariff: LiveData<TariffDefinition?> = externalLink.map { it?.tariffDefinition }
    val connection: LiveData<Connection?> = externalLink.map { it?.connection }
    val conReqParams = RequestParamsFactory<RequestParams3>(RequestParams3(null, null, null)) { RequestParams3(it) }
    val hasConnection: LiveData<Boolean> = connection.map { it != null }
    val loadingConnection = MutableLiveData(false)
    /**
     * Wrapped in Event so that observeEvent consumers handle each error once.
     */
    private val _errorLoadingConnection = MutableLiveData<Event<Int>>()
    val errorLoadingConnection: LiveData<Event<Int>>
        get() = _errorLoadingConnection

    val dateTimeData: ConnectionOptionsHolder = DateTimeHolder()

    fun callExternalLink(activity: Activity, screenNavigation: TalnolorViewNavigation) {
        externalLink.value?.let {
            LinkHandler.open(activity, it, screenNavigation, null)
        }
    }

    fun startConnectionSearch(requestParams: RequestParams3) {
        viewModelScope.launch {
            // The request variant is read from preferences and the date from dateTimeData on every
            // call. Both overwrite whatever the caller had put into requestParams.
            requestParams.requestVariant = Preferences.instance.getString("XBOOK_TAXI_BOOKING_REQ_VARIANT")
            requestParams.setRequestDate(dateTimeData.date, false)
            val connectionDataSource = HciConnectionDataSource(getApplication())

            loadingConnection.value = true
            val result = connectionDataSource.loadInitialPage(requestParams)

            // Only the first connection of the first page is used. A failed result or an empty
            // page leaves connection null, which leads to the no-connection error below.
            val connection = result.getOrNull()?.takeIf { it.count > 0 }?.run {
                getConnection(0)
            }

            if (connection != null) {
                val tariffList = TariffBuilder.buildTariffList(getApplication(), connection.tariff, false, connection)
                val externalLink = (tariffList.tariffGroups.firstOrNull()
                        ?.tariffDefinitions?.firstOrNull())
                        ?.externalLink
                        ?.apply {
                            this.connection = connection
                            this.requestParams = requestParams
                        }

                // If the tariff list yields no link, the previous externalLink stays in place, yet
                // conReqParams is still updated with the new parameters.
                if (externalLink != null) {
                    this@ExternalLinkTaxiBookingViewModel.externalLink.value = externalLink
                }

                conReqParams.set(requestParams)
            } else {
                _errorLoadingConnection.setEvent(R.string.haf_no_connection)
            }

            loadingConnection.value = false
        }

    }

    inner class ConnectionSearchCallback : RequestController.Callback {
        override fun onConnectionLoaded(requestParams: RequestParams3, isTalnolorContext: Boolean) {
            AppUtils.runOnUiThread(TaxiSearchRunnable(this@ExternalLinkTaxiBookingViewModel, requestParams))
        }

        override fun onConnectionError(requestParams: RequestParams3, errorMessage: String?) {
            // Posted rather than set, in line with the UI-thread hop in onConnectionLoaded.
            _errorLoadingConnection.postEvent(R.string.haf_error_code_CGI_FAIL)
        }

    }
}
