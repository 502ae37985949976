/*
 * Resolves icon keys for products, connection section types and message attributes, and formats
 * restriction descriptions. Two raw resources are read into name-to-icon-key maps held in
 * companion fields, so all instances share them after the first load. Product lookups try several
 * strings in turn against the map and fall back to the product class bitmask matched against the
 * product filter options.
 */
package de.talnolor.utils

import android.content.Context
import android.util.Log
import androidx.annotation.RawRes
import de.talnolor.common.R
import de.talnolor.data.TalnolorDataTypes.ConSectionType
import de.talnolor.data.Product
import de.talnolor.data.Restriction
import de.talnolor.data.Stop
import app.core.ColorResolver2
import app.core.ProductFilterRequest
import app.core.d23
import app.core.f23
import app.core.g23
import app.core.m03
import java.io.IOException
import java.io.InputStreamReader

class KernelResourceProvider(private val context: Context) {

    /**
     * The companion cache is checked first, so a later instance reuses the map without reading the
     * resource again.
     */
    private val productIconKeysLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        productIconKeysCache ?: loadResource(R.raw.haf_prod_icon_keys).also {
            productIconKeysCache = it
        }
    }
    private val messageIconKeysLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        messageIconKeysCache ?: loadResource(R.raw.haf_message_icon_keys).also {
            messageIconKeysCache = it
        }
    }

    private fun lookupIconKey(productKey: String?): String? {
        if (productKey == null) return null

        // Product keys are trimmed and lowercased, e.g. " ICE " looks up "ice"; message keys below
        // are only trimmed.
        return productIconKeysLazy.value[productKey.trim().lowercase()]
    }

    fun getIconKey(product: Product): String {
        return getIconKey(product.name, product.category, product.productClass)
    }

    fun getIconKey(sectionType: ConSectionType): String {
        return lookupIconKey(sectionType.toString()) ?: ""
    }

    /**
     * Example: for name "ICE 123" with no match on the name or category, extractCategory gives
     * "ICE", looked up as "ice"; if that fails too the class mask decides, and an empty string
     * means no icon is known.
     */
    fun getIconKey(productName: String?, productCategory: String?, productClass: Int): String {
        // 1. try product name
        lookupIconKey(productName)?.let {
            return it
        }
        // 2. try string category
        lookupIconKey(productCategory)?.let {
            return it
        }
        // 3. try extracted category from name
        lookupIconKey(productName?.extractCategory())?.let {
            return it
        }
        // 4. try with class
        return getIconKeyFromClassMask(productClass)
            ?: "" // 5. you tried, even if we don't have the icon
    }

    /**
     * Null when no filter option matches the mask or the matching option has no icon resource.
     */
    fun getIconKeyFromClassMask(mask: Int): String? {
        return ColorResolver2.findOptionForMask(
            ProductFilterRequest.getFilterOptions(
                context,
                ProductFilterRequest.StationTableTypeValue.DEFAULT
            ), mask
        )?.icon?.iconResource

    }

    fun hasMessageIcon(attributeCode: String?): Boolean =
        messageIconKeysLazy.value.containsKey(attributeCode?.trim())

    fun getMessageIconKey(attributeCode: String?): String? {
        if (attributeCode == null) {
            return null
        }
        // A null code gives null, while any non-null code missing from the map falls back to the
        // attr_info key; hasMessageIcon tells those two cases apart.
        return messageIconKeysLazy.value[attributeCode.trim()] ?: "attr_info"
    }

    /**
     * Returns the restriction description for the passed [restriction].
     *
     * @param restriction The restriction
     * @param stops The stops the restriction applies to
     * @return A string with the restriction description or an empty string if none applies
     */
    fun getRestrictionDescription(
        restriction: Restriction?,
        stops: List<Stop>?,
        prefix: String = " (",
        separator: String = "; ",
        suffix: String = ")"
    ): String {
        val restrictionPart: String = if (restriction != null && stops != null) {
            val b = StringBuilder()
            val entryIndex = restriction.firstStopIndex
            val exitIndex = restriction.lastStopIndex

            if (entryIndex >= 0) {
                // Example with 5 stops: entry 1 and exit 3 give the name of stop 1, the arrow
                // string and the name of stop 3; entry 0 and exit 4 give nothing; an exit not
                // after the entry gives only the entry name.
                if (entryIndex != 0 || exitIndex != stops.size - 1) {
                    b.append(stops[entryIndex].location.getName())
                    if (exitIndex > entryIndex) {
                        b.append(" ")
                            b.append(context.getString(R.string.haf_arrow_right))
                        b.append(" ").append(stops[exitIndex].location.getName())
                    }
                }
            }
            b.toString()
        } else {
            ""
        }

        val daysPart = restriction?.operationDays?.description ?: ""
        return if (restrictionPart.isEmpty() && daysPart.isEmpty()) {
            ""
        } else StringBuilder(prefix).append(restrictionPart).apply {
            // The separator appears only between two non-empty parts; with the defaults, both
            // parts give " (stops; days)".
            if (restrictionPart.isNotEmpty() && daysPart.isNotEmpty()) {
                append(separator)
            }
            append(daysPart)
            append(suffix)
        }.toString()
    }

    private fun loadResource(@RawRes resourceId: Int): Map<String, String> {
        // Locked on this instance; read or parse errors are logged and give an empty map, which
        // the lazies cache like a loaded one, so it is not retried.
        synchronized(this) {
            try {
                InputStreamReader(context.resources.openRawResource(resourceId)).use {
                    (g23.b(it) as? d23)?.l()
                        ?.let { json -> return readIconKeys(json) }
                }
            } catch (e: IOException) {
                Log.e(TAG, "could not parse icon key mapping", e)
            } catch (e: f23) {
                Log.e(TAG, "could not parse icon key mapping", e)
            }

            return emptyMap()
        }
    }

    companion object {
        private const val TAG = "IconKeyProvider"

        private var productIconKeysCache: Map<String, String>? = null
        private var messageIconKeysCache: Map<String, String>? = null

        @Suppress("UNCHECKED_CAST")
        private fun readIconKeys(root: d23): Map<String, String> {
            // root is a map of all icon keys, mapping the key to an array of product categories
            return root.v().filter { (_, keys) ->
                keys is m03
            }.flatMap { (key, categories) ->
                categories.e().map { it.o() to key }
            }.toMap()
        }

        private fun String.extractCategory(): String {
            val index = indexOfFirst {
                val lower = it.lowercaseChar()
                // Example: "S-Bahn 5" keeps the letters and the hyphen and stops at the space,
                // giving "S-Bahn"; characters above 'À' do not stop the scan, and a string with no
                // stopping character is returned whole.
                lower !in 'a'..'z' && lower != '-' && lower <= 'À' // stops at the first character that is no letter, hyphen or character above 'À'
            }.takeIf { it >= 0 } ?: length
            return substring(startIndex = 0, endIndex = index)
        }
    }
}
