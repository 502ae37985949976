/*
 * Turns a cart entry into readable multi-line text. The CartProduct is serialized to a Gson tree,
 * the matching BaseProduct is found by identifier, and that product's layout blocks and fields are
 * walked to emit "label: value" lines under the ticket name. Each value is read from the tree
 * under the field's request block and field name, then prettified: choice keys become choice
 * labels and date values are reformatted. Sub-product fields hold nested JSON, which is parsed
 * back into a CartProduct and described recursively with the same product list and blacklist.
 */
package de.rendavia.mticket.model.product

import android.content.Context

import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.model.cartprice.CartProduct
import de.rendavia.mticket.view.viewtypes.content.Choice
import de.tickeos.mobile.android.R

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ProductDescriptionAssembler(private val context: Context) {

    /**
     * Field names that the two-argument getDescription leaves out.
     */
    private val sFieldBlacklist: List<String> =
        listOf("season_ticket_name", "personalization_switch")

    /**
     * Linear search using ProductIdentifier equality (type, service and id); the first match wins,
     * and null means no product matched.
     */
    private fun findProduct(
        productIdentifier: ProductIdentifier?,
        productList: List<BaseProduct>
    ): BaseProduct? {
        for (product in productList) {
            if (product.productIdentifier == productIdentifier) {
                return product
            }
        }
        return null
    }

    /**
     * Prettifies each primitive element and joins them with ", "; nested objects or arrays inside
     * the array are not added. Example: ["a","b"] on a field without choices gives "a, b".
     */
    private fun getArrayValueFromJson(field: BaseLayoutField, valueArray: JsonArray): String {
        val stringBuilder = StringBuilder()
        val size = valueArray.size()
        for (i in 0 until size) {
            val element: JsonElement = valueArray[i]
            if (element is JsonPrimitive) {
                val elementAsString = element.asString
                stringBuilder.append(getBeautifulValue(field, elementAsString))
                if (i < valueArray.size() - 1) {
                    stringBuilder.append(", ")
                }
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and writes it German style. Example: "1990-05-17 00:00:00"
     * gives "17.05.1990" for ticketRole "customer_birthday" and "17.05.1990 00:00:00" otherwise.
     * On a ParseException the raw string is returned unchanged.
     */
    private fun getBeautifulDateValue(field: BaseLayoutField, rawValue: String): String {
        try {
            // SimpleDateFormat is not thread-safe, so new instances are built on every call
            // instead of being shared.
            val sourceFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY)
            val date = sourceFormat.parse(rawValue)
            val targetFormat: DateFormat = if (field.getContent().ticketRole != null) {
                if (field.getContent().ticketRole == "customer_birthday") {
                    SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY)
                } else {
                    SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMANY)
                }
            } else {
                SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMANY)
            }
            if (date != null) {
                return targetFormat.format(date)
            }
        } catch (e: ParseException) {
            LogCat.stackTrace(TAG, e)
        }
        return rawValue
    }

    /**
     * Choices are checked first, so a matching choice label is returned even for date fields.
     * Otherwise values of type "date", or of the field named "validation_date", are reformatted,
     * and any other value is returned as is.
     */
    private fun getBeautifulValue(field: BaseLayoutField, rawValue: String): String {
        val isChoice = field.getContent().choices != null
        if (isChoice) {
            val choices: List<Choice> = Choice.fromChoiceDtoList(field.getContent().choices)
            for (choice in choices) {
                if (choice.key == rawValue) {
                    return choice.value
                }
            }
        }
        if (field.getContent().type != null && field.getContent().type == "date") {
            return getBeautifulDateValue(field, rawValue)
        }
        return if (field.name == "validation_date") {
            getBeautifulDateValue(field, rawValue)
        } else rawValue
    }

    /**
     * Looks up jsonProduct[requestBlock][name]. Objects come back as raw JSON text, which is what
     * sub-product fields parse back into a CartProduct. A missing key or a JSON null gives null.
     * If the request block is not a JSON object, getAsJsonObject throws, and getDescription's
     * catch handles it.
     */
    private fun getValueFromJson(field: BaseLayoutField, jsonProduct: JsonObject): String? {
        val name = field.name
        val requestBlock = field.getRequestBlock()
        if (jsonProduct.has(requestBlock) && jsonProduct.getAsJsonObject(requestBlock).has(name)) {
            val element = jsonProduct.getAsJsonObject(requestBlock)[name]
            if (element is JsonPrimitive) {
                val elementAsString: String = element.asString
                return getBeautifulValue(field, elementAsString)
            } else if (element is JsonObject) {
                return element.toString()
            } else if (element is JsonArray) {
                return getArrayValueFromJson(field, element)
            }
            LogCat.v(TAG, "getValueFromJson skipped for JsonElement with name=$name")
        } else {
            LogCat.v(TAG, "getValueFromJson not found name=$name")
        }
        return null
    }

    /**
     * A null blacklist skips nothing; matching uses only the field name.
     */
    private fun isFieldInBlacklist(blacklist: List<String>?, field: BaseLayoutField): Boolean {
        blacklist ?: return false
        for (blacklistFieldName in blacklist) {
            if (blacklistFieldName == field.name) {
                return true
            }
        }
        return false
    }

    fun getDescription(cart: CartProduct, products: List<BaseProduct>): String {
        return getDescription(cart, products, sFieldBlacklist)
    }

    fun getDescription(
        cart: CartProduct,
        products: List<BaseProduct>,
        blacklist: List<String>
    ): String {
        val descriptionBuilder = StringBuilder()
        // The keys in this tree come from the shared Gson configuration, and the fields' request
        // blocks and names must match them for any value to be found.
        val jsonProduct: JsonObject = GsonUtils.getGson().toJsonTree(cart).asJsonObject
        val buyTicketProduct =
            findProduct(cart.productIdentifier, products)
        // An unknown product yields a localized placeholder rather than an empty string, so a
        // recursive caller still appends it under the field label.
        if (buyTicketProduct == null) {
            return context.getString(R.string.eos_ms_tickeos_unknown_product)
        }
        descriptionBuilder.append(buyTicketProduct.ticketName).append("\n")
        try {
            for (layoutBlock in buyTicketProduct.layoutBlocks) {
                for (field in layoutBlock.fields) {
                    if (isFieldInBlacklist(blacklist, field)) {
                        continue
                    }
                    // Fields with no value in the cart are left out entirely.
                    val fieldDescription =
                        getValueFromJson(field, jsonProduct) ?: continue
                    // Here fieldDescription is the nested object's JSON text, and the recursion
                    // depth follows how deeply the cart nests sub-products.
                    if (field.isSubProductField) {
                        val subCartProduct = GsonUtils.getGson().fromJson(
                            fieldDescription,
                            CartProduct::class.java)
                        val subProductDescription =
                            getDescription(subCartProduct, products, blacklist)
                        if (subProductDescription.isNotEmpty()) {
                            descriptionBuilder.append(field.label).append(": ")
                                .append(subProductDescription).append("\n")
                        }
                    } else {
                        descriptionBuilder.append(field.label).append(": ")
                            .append(fieldDescription).append("\n")
                    }
                }
            }
            // The trim removes the final "\n" and any other leading or trailing whitespace or
            // control characters.
            return descriptionBuilder.toString().trim { it <= ' ' }
        } catch (e: Exception) {
            LogCat.stackTrace(TAG, e)
        }
        return descriptionBuilder.toString().trim { it <= ' ' }
    }

    companion object {

        const val TAG = "ProductDescriptionAssembler"
    }
}
