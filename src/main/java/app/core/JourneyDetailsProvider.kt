/*
 * Loads full details and the stop sequence of an existing journey with an HCI journey-details
 * request. Both suspend loaders build the request in hciRequest from the journey's handle and
 * parse the response, and a missing or malformed result becomes a RequestException through
 * throwError. Failures are caught into a Result, but any error not judged recoverable is rethrown.
 * loadJourneyDetailsAsync runs the loader in the owner's lifecycle scope and passes the result to
 * a callback.
 */
package app.core

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import de.talnolor.data.Journey
import de.talnolor.data.JourneyHandle
import de.talnolor.data.MyCalendar
import de.talnolor.data.StopSequence
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest_JourneyDetails
import de.talnolor.hci.model.HCIServiceResult_JourneyDetails
import de.talnolor.net.hci.HciRequestExecutor
import de.talnolor.utils.concurrency.ControlledRunner

import kotlinx.coroutines.launch

/**
 * Provider for journey details and the stop sequence of an existing Journey.
 */
class JourneyDetailsProvider(val context: Context) {

    val settings = HciSessionProvider.create(context)

    val detailsRunner = ControlledRunner<Result<Journey>>()

    /**
     * Load journey details with callback
     */
    fun loadJourneyDetailsAsync(
        lifecycleOwner: LifecycleOwner,
        journey: Journey,
        callback: JourneyDetailsCallback
    ) {
        lifecycleOwner.lifecycleScope.launch {
            val result = loadJourneyDetails(journey)
            report(callback, result)
        }
    }

    suspend fun loadJourneyDetails(journey: Journey): Result<Journey> {
        // Journeys whose handle source is KERNEL are returned unchanged, with no network request.
        if (journey.handle?.source == JourneyHandle.Source.KERNEL) {
            return Result.success(journey)
        }

        return runCatching {
            val result = hciRequest(journey)
            val stops = parseStopSequence(result)
            // Only the first service result is read; if it is not a journey-details result or
            // lacks journey or common data, throwError raises the reported error.
            val details = result.svcResL.firstOrNull()?.res as? HCIServiceResult_JourneyDetails
            val hciJourney = details?.journey
            val common = details?.common
            val loaded = if (hciJourney != null && common != null) {
                // The stops parsed from the same response replace any stops the converted journey
                // carried.
                HciUtils.toJourney(hciJourney, common).copy(stops = stops)
            } else {
                null
            }
            loaded ?: throwError(result)
        }.onFailure {
            // Errors that are not recoverable escape as exceptions instead of a failed Result;
            // recoverable ones are printed and returned as a failure.
            if (!it.isRecoverableError()) throw it
            else it.printStackTrace()
        }
    }

    suspend fun loadStopSequence(journey: Journey, force: Boolean): Result<StopSequence> {
        if (!force) {
            // Without force, stops already on the journey are reused; with force, they are always
            // fetched again.
            journey.stops?.let { return Result.success(it) }
        }

        return runCatching {
            parseStopSequence(hciRequest(journey))
        }.onFailure {
            if (!it.isRecoverableError()) throw it
            else it.printStackTrace()
        }
    }

    suspend fun hciRequest(journey: Journey): HCIResult {
        // A failed read rethrows its error, and a journey without a handle throws
        // IllegalArgumentException.
        val handle = JourneyReader(context, journey)
            .read()
            .getOrThrow()
            .handle
            ?: throw IllegalArgumentException("parameter may not be null")

        val details = HCIServiceRequest_JourneyDetails()
        details.jid = handle.data
        handle.referenceDate?.let { details.dDate = HciUtils.toHciDate(it) }
        handle.referenceStop?.let { stop ->
            val departureTime = stop.departureTime
            // A negative departure time counts as absent, so dTime stays unset while dLoc is still
            // sent.
            if (departureTime >= 0) {
                details.dTime = HciUtils.formatTime(MyCalendar(0, departureTime))
            }
            details.dLoc = HciLocationConverter.toHciLocation(stop.location)
        }

        val request = settings.createRequest(details, HCIServiceMethod.JOURNEY_DETAILS)
        return HciRequestExecutor(context).execute(request!!)
    }

    fun parseStopSequence(result: HCIResult): StopSequence {
        // A malformed or missing response is reported as an HCI error below
        val sequence = try {
            // An empty result list or a result of another type throws here, which the catch turns
            // into null.
            HciStopSequenceConverter.toStopSequence(result.svcResL[0].res as HCIServiceResult_JourneyDetails)
        } catch (e: Throwable) {
            null
        }
        return sequence ?: throwError(result)
    }

    companion object {
        /**
         * Throws the error reported in the first service result, or a generic one.
         */
        @JvmStatic
        fun throwError(result: HCIResult): Nothing {
            val error = result.svcResL?.firstOrNull()?.err
            throw RequestException(HciUtils.toRequestError(result, error) ?: RequestError("unknown HCI error"))
        }
    }
}
