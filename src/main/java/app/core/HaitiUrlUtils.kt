package app.core

import android.content.Context
import de.talnolor.maps.TileUrlProvider
import de.talnolor.maps.pojo.BaseHaitiLayer

/**
 * URL templates of server map layers: a template names its values as $(name), e.g. $(bbox_minx)
 * or $(scale) for the tile resolution; a value the template does not name goes into the query.
 */
object HaitiUrlUtils {
    private const val SCALE = "$(" + TileUrlProvider.RETINA_PLACEHOLDER + ")"

    /** High-resolution tiles on high-density screens. */
    @JvmStatic
    fun isHighResEnabled(context: Context): Boolean = context.resources.displayMetrics.density >= 2f

    /** The layer's template for the resolution, empty when it has none. */
    @JvmStatic
    fun getUrlTemplate(layer: BaseHaitiLayer, highRes: Boolean): String =
        (if (highRes) layer.retinaUrl else layer.url).orEmpty()

    @JvmStatic
    fun supportsHighRes(template: String): Boolean = template.contains(SCALE)

    @JvmStatic
    fun applyResolution(url: String, highRes: Boolean): String = url.replace(SCALE, if (highRes) "2" else "1")

    @JvmStatic
    fun addParameter(url: String, name: String, value: String): String {
        val placeholder = "$($name)"
        if (url.contains(placeholder)) return url.replace(placeholder, value)
        return url + (if (url.contains('?')) "&" else "?") + name + "=" + value
    }
}
