package app.core

import android.content.Context
import de.talnolor.data.Location
import de.talnolor.hci.model.HCILocation
import de.talnolor.hci.model.HCILocationField
import de.talnolor.hci.model.HCILocationFilter
import de.talnolor.hci.model.HCILocationFilterMode
import de.talnolor.hci.model.HCILocationFilterType
import de.talnolor.hci.model.HCILocationInput
import de.talnolor.hci.model.HCILocationType
import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIServiceRequest_LocMatch
import de.talnolor.net.hci.ConnectivityChecker
import de.talnolor.utils.AppUtils
import haf.LocationConverter2

/**
 * The online source of the location search: asks the journey planner (LocMatch) for the locations
 * matching the query.
 *
 * @param searchEmptyQuery also search for an empty query
 * @param scope attribute filter the search is restricted to, if any
 * @param filter filter type of [scope] (default: attribute list)
 */
abstract class BaseLocationSearchLoader(
    context: Context,
    delayMillis: Int,
    displayedSeparately: Boolean,
    searchEmptyQuery: Boolean,
    private val scope: String?,
    private val filter: String?,
) : LocationSearchProvider3(context, delayMillis, 1, displayedSeparately, searchEmptyQuery) {

    /** Searches [query] online, at most [limit] locations. Blocks; throws when the planner fails. */
    fun searchOnline(query: String, limit: Int): List<Location> {
        val filters = if (scope == null) emptyList() else listOf(
            HCILocationFilter(
                HCILocationFilterType.values().firstOrNull { it.value == filter } ?: HCILocationFilterType.ATTRL,
                mode = HCILocationFilterMode.INC,
                value = scope,
            )
        )
        val request = HCIServiceRequest_LocMatch(
            input = HCILocationInput(HCILocation(name = "$query?", type = HCILocationType.ALL), HCILocationField.S, filters, limit)
        )
        val builder = object : HciRequestBuilder2(AppUtils.getHciVersion(), context.getString(de.talnolor.common.R.string.haf_config_language_key3),
            TalnolorClientFactory.authentication(), TalnolorClientFactory.configuration(), TalnolorClientFactory.client(context)) {}
        val result = ConnectivityChecker(context).send(builder.buildSingleServiceRequest(request, HCIServiceMethod.LOC_MATCH))
        // the server's error (NO_MATCH: nothing matches) fails the search
        HciUtils.toErrorInfo(result, result?.svcResL?.firstOrNull()?.err)?.let { throw RequestException(it) }
        return LocationConverter2.getLocationMatches(result, false).take(limit)
    }
}
