/*
 * Refreshes a route's GIS data by sending one GIS route request and merging the answer into the
 * given data. refreshInBackground launches refresh on GisScope with the main dispatcher and passes
 * either the result or its exception to one of two callbacks. refresh checks connectivity and the
 * request, then runs refreshWorker on the IO dispatcher. The connectivity checker made in refresh
 * is also the one that performs the request. Failures come back as Result failures carrying an
 * error code rather than being thrown, except cancellation.
 */
@file:JvmName("GisRefresher")

package app.core

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.GisData
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest_GisRoute
import de.talnolor.hci.model.HCIServiceResult_GisRoute
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.utils.AppUtils
import de.talnolor.utils.HciInterfaceConfiguration
import de.talnolor.utils.toFailure
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun refresh(
	data: GisData,
	context: Context
): Result<GisData> {
	val checker = ConnectivityChecker(context)
	// The checks run in order, so an offline device with an empty context reports DEVICE_OFFLINE
	// rather than REQUEST_INCOMPLETE.
	return if (!checker.isOnline()) {
		EventsResponse.ErrorCode.DEVICE_OFFLINE.toFailure()
	} else if (data.gisContext.isEmpty()) {
		EventsResponse.ErrorCode.REQUEST_INCOMPLETE.toFailure()
	} else {
		try {
			// With neither description nor polyline requested there is nothing to fetch, so the
			// input is returned unchanged without a network call.
			if (!data.isGetDescription && !data.isGetPolyline) {
				Result.success(data)
			} else {
				withContext(Dispatchers.IO) {
					refreshWorker(context, data, checker)
				}
			}
		} catch (e: CancellationException) {
			// Cancellation is rethrown so the calling coroutine is cancelled as usual instead of
			// getting CGI_FAIL.
			throw e
		} catch (ohCrap: Throwable) {
			// Any other throwable from the worker becomes CGI_FAIL. This includes the null-context
			// check, the non-null assertion on the request and an empty service result list.
			EventsResponse.ErrorCode.CGI_FAIL.toFailure()
		}
	}
}

fun refreshInBackground(
	gisData: GisData,
	appContext: Context,
	onSuccess: OneArgFunction,
	onError: OneArgFunction
) {
	GisScope.launch(Dispatchers.Main) {
		val result = refresh(gisData, appContext)
		if (result.isSuccess) {
			// On success getOrNull yields the merged GisData; on failure exceptionOrNull yields
			// the failure's exception.
			onSuccess.invoke(result.getOrNull())
		} else {
			onError.invoke(result.exceptionOrNull())
		}
		Unit
	}
}

private suspend fun refreshWorker(
	context: Context,
	data: GisData,
	checker: ConnectivityChecker
): Result<GisData> {
	val res = context.getResources()
	val requestFactory = object : HciRequestBuilder2(
		AppUtils.getHciVersion(),
		res.getString(R.string.haf_config_language_key3),
		TalnolorClientFactory.authentication(),
		TalnolorClientFactory.configuration(),
		TalnolorClientFactory.client(context)
	) {}
	val gisContext = data.gisContext
	val getDescription = data.isGetDescription
	val getPolyline = data.isGetPolyline
	if (gisContext == null) {
		throw IllegalArgumentException("parameter may not be null")
	}
	val route = HCIServiceRequest_GisRoute(getDescription, getPolyline)
	route.gisCtx = gisContext
	route.getEco = requestFactory.configuration.isEcoRequestAvailable
	val req = requestFactory.buildSingleServiceRequest(route, HCIServiceMethod.GIS_ROUTE)!!
	val resp: HCIResult = checker.performRequest(req)
	// Only the first service result is read.
	val serviceResult = resp.svcResL.first()
	val gisRes = serviceResult.res as? HCIServiceResult_GisRoute
	val common = if ((gisRes != null)) gisRes.common else null
	val outCon = if ((gisRes != null && common != null)) gisRes.conL.firstOrNull() else null
	val secL = if ((outCon != null)) outCon.secL else null
	val section = if ((secL != null)) secL.firstOrNull() else null
	// If any link in the chain is missing, for example a result of another type or a connection
	// without sections, refreshedGisData is null and every field of the new GisData falls back to
	// the input data.
	val refreshedGisData = if (gisRes == null || common == null || outCon == null || secL == null || section == null) null else section.toGisData(common)
	// Refreshed segments and navigation elements are only taken over when they were requested.
	val newGisData = GisData(
		data.gisContext,
		refreshedGisData?.isGetDescription ?: data.isGetDescription,
		refreshedGisData?.isGetPolyline ?: data.isGetPolyline,
		refreshedGisData?.altitudeInfo ?: data.altitudeInfo,
		refreshedGisData?.segments?.takeIf { data.isGetPolyline } ?: data.segments,
		refreshedGisData?.navigationElements?.takeIf { data.isGetDescription } ?: data.navigationElements,
		refreshedGisData?.messages ?: data.messages,
	)
	return Result.success(newGisData)
}

/** The client configuration offers no eco data, so none is asked for. */
private val HciInterfaceConfiguration.isEcoRequestAvailable: Boolean
	get() = false
