package app.core

import de.talnolor.hci.handler.options.HciOptionHandler

/**
 * The attribute filters a connection request sends: the request options that are switched on and
 * that the configuration has a handler for (see [TalnolorClientFactory.getFilterContext]).
 */
object RequestFilterUtils {
    @JvmStatic
    fun applyFilters(params: RequestParams3, filterContext: Map<String, HciOptionHandler<*>>) {
        params.attributeFilters = filterContext.keys.filter { params.getBooleanOption(it) }.sorted().ifEmpty { null }
    }
}
