package app.core

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.talnolor.data.Location
import de.talnolor.data.ProductFilter
import de.talnolor.data.ProductFilterOption
import java.io.File

/**
 * The product filters a screen offers. They come from the server information, which
 * ServerInfoProcessor stores in product_filter_config.json; until that has been read, a filter
 * has no options, which means "all products".
 */
object ProductFilterRequest {

    /** Where a product filter is shown. */
    enum class StationTableTypeValue {
        DEFAULT, CONNECTION, STB_OPTIONS, STB_REQUEST, STB_RESULT, STB_GROUPS, STB_NEARBY_HOME,
        STB_NEARBY_WIDGET, LOCATION_INFO, MAP_LOCATIONS, MAP_LIVE_JOURNEYS
    }

    @Volatile
    private var filters: List<ProductFilter>? = null

    /** Reads the stored server filters, once. */
    @JvmStatic
    fun load(context: Context): List<ProductFilter> =
        filters ?: synchronized("product_filter_config.json") {
            val file = File(context.applicationContext.filesDir, "product_filter_config.json")
            val read: List<ProductFilter>? = if (file.exists()) {
                try {
                    file.reader().use { Gson().fromJson(it, object : TypeToken<List<ProductFilter>>() {}.type) }
                } catch (e: Exception) {
                    null
                }
            } else null
            read.orEmpty().also { filters = it }
        }

    /** The filter of the server, or one without options before the server's filters are read. */
    @JvmStatic
    fun createFilter(type: StationTableTypeValue): ProductFilter =
        filters?.firstOrNull() ?: ProductFilter(type.name, emptyList())

    @JvmStatic
    fun create(context: Context, type: StationTableTypeValue): ProductFilter {
        load(context)
        return createFilter(type)
    }

    @JvmStatic
    fun getFilterOptions(context: Context, type: StationTableTypeValue): List<ProductFilterOption> =
        create(context, type).options

    @JvmStatic
    fun getOptions(context: Context, type: StationTableTypeValue): List<ProductFilterOption> =
        getFilterOptions(context, type)

    /** The options of the products that stop at [location]. */
    @JvmStatic
    fun getOptions(context: Context, type: StationTableTypeValue, location: Location): List<ProductFilterOption> =
        getFilterOptions(context, type).filter { location.productMask == 0 || location.productMask and it.valueAsInt() != 0 }

    /** The product classes of the filter, comma separated. */
    @JvmStatic
    fun getConfigValue(context: Context, type: StationTableTypeValue): String =
        getFilterOptions(context, type).joinToString(",") { it.value }
}
