/*
 * Holds one field of a product layout as plain strings plus a Gson JsonObject of content. Typed
 * getters re-parse that object into a ContentDto on every call. fromDto builds a field from a
 * FieldDto by encoding its content with kotlinx.serialization and parsing the text into a Gson
 * tree, and toDto turns the field back into a FieldDto. The Parcelable pair writes and reads the
 * seven strings and then the content in one fixed order, so both sides must change together. value
 * is not written to the parcel.
 */
package de.rendavia.mticket.model.product

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import de.rendavia.mobileservice.core.model.ContentDto
import de.rendavia.mobileservice.core.model.FieldDto
import de.rendavia.mobileservice.payment.dto.ProductIdentifierDto
import de.rendavia.mticket.common.DefaultJsonUtils
import de.rendavia.mticket.common.GsonParcelUtils
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.model.BaseModel
import kotlinx.serialization.encodeToString

class BaseLayoutField : BaseModel, Parcelable {

    var type: String? = null

    var label: String? = null

    private var label_html: String? = null

    var description: String? = null

    var name: String? = null

    private var request_block: String? = null

    var value: Any? = null

    /**
     * Role string of this field.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var role: String? = null
        private set

    /**
     * Defaults to an empty object, so getContent on a new field parses "{}" instead of failing.
     */
    private var content: JsonObject = JsonObject()

    constructor()

    /**
     * Reads in exactly the order writeToParcel writes. Adding or moving a field in one place
     * without the other shifts every later read.
     */
    private constructor(input: Parcel) {
        type = input.readString()
        label = input.readString()
        label_html = input.readString()
        description = input.readString()
        name = input.readString()
        request_block = input.readString()
        role = input.readString()
        content = GsonParcelUtils.readFromParcel(input).asJsonObject
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null when the content has no changeableif object or when that object has no type.
     */
    fun getChangeableType(): String? = getContent().changeableif?.type

    fun getContentJson(): JsonObject = content

    /**
     * Builds a new Gson and parses the whole content text on each call. The underscore policy maps
     * ContentDto's camelCase properties to underscored JSON keys. Edits to the returned ContentDto
     * are not written back to content.
     */
    fun getContent(): ContentDto = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()
        .fromJson(content.toString(), ContentDto::class.java)

    fun getLabelHtml(): String? = label_html

    fun getRequestBlock(): String? = request_block

    fun setRequestBlock(request_block: String?) {
        this.request_block = request_block
    }

    /**
     * Flattens the subproduct list, where each entry is a map. Every non-null map value becomes
     * one ProductIdentifier, in iteration order. Null values are skipped, and an absent list gives
     * an empty result.
     */
    val subProductIdentifiers: List<ProductIdentifier> get() {
        val subProductIdentifiers: MutableList<ProductIdentifier> = ArrayList()
        if (getContent().subproductList != null) {
            for (productIdentifierDtoMap: Map<String, ProductIdentifierDto?> in getContent().subproductList!!) {
                for ((_, productIdentifierDto) in productIdentifierDtoMap) {
                    if (productIdentifierDto == null) continue
                    // Converts through JSON text, so ProductIdentifierDto and ProductIdentifier
                    // must share JSON field names for values to carry over.
                    val productIdentifier: ProductIdentifier = GsonUtils.getGson().fromJson(
                        GsonUtils.getGson().toJson(productIdentifierDto), ProductIdentifier::class.java
                    )
                    subProductIdentifiers.add(productIdentifier)
                }
            }
        }
        return subProductIdentifiers
    }

    fun getTicketRole(): String? = getContent().ticketRole

    fun getVisibleType(): String? {
        // Returns null when visibleif is absent, JSON null or not an object, so getAsJsonObject
        // below never meets a non-object.
        if (getContentJson().get("visibleif")?.isJsonObject != true) return null
        val visibleIf = getContentJson().getAsJsonObject("visibleif")
        if (!GsonUtils.isNull(visibleIf)) {
            val typeJson = visibleIf.get("type")
            if (typeJson != null) {
                return typeJson.asString
            }
        }
        return null
    }

    /**
     * isGraphic needs at least one printable non-space character, so a label_html of only
     * whitespace counts as having none.
     */
    fun hasLabelHtml(): Boolean = label_html != null && TextUtils.isGraphic(label_html)

    val isSubProductField: Boolean
        get() = KEY_TYPE_SUBPRODUCT == type && getContent().subproductList != null

    fun setContent(content: JsonObject) {
        this.content = content
    }

    /**
     * type, name and request_block are force-unwrapped, so a field made with the no-argument
     * constructor must have them set first.
     */
    fun toDto(): FieldDto {
        return FieldDto(
            type!!,
            label,
            label_html,
            description,
            name!!,
            request_block!!,
            role,
            getContent()
        )
    }

    override fun toString(): String {
        // Falls back from label to name to type. For example, with label null and name "zone" the
        // result is "BaseLayoutField (zone)".
        val displayName: String? = label.let { it ?: name ?: type }
        return "$TAG ($displayName)"
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(label)
        dest.writeString(label_html)
        dest.writeString(description)
        dest.writeString(name)
        dest.writeString(request_block)
        dest.writeString(role)
        // Content goes last, matching its last read in the Parcel constructor.
        GsonParcelUtils.writeToParcel(content, dest)
    }

    companion object {

        const val TAG = "BaseLayoutField"
        private const val KEY_TYPE_SUBPRODUCT = "subproduct"

        @JvmStatic
        fun fromDto(fieldDto: FieldDto): BaseLayoutField {
            val ret = BaseLayoutField()
            ret.type = fieldDto.type
            ret.label = fieldDto.label
            ret.label_html = fieldDto.labelHtml
            ret.description = fieldDto.description
            ret.name = fieldDto.name
            ret.request_block = fieldDto.requestBlock
            ret.role = fieldDto.role
            // the field's value from the server, which the views show before the content's default
            ret.value = fieldDto.content.value
            // Re-parses the kotlinx-encoded content into a Gson tree so the Gson-based getters can
            // read it.
            ret.setContent(
                JsonParser.parseString(
                    DefaultJsonUtils.json.encodeToString(fieldDto.content)
                ).asJsonObject
            )
            return ret
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BaseLayoutField?> =
            object : Parcelable.Creator<BaseLayoutField?> {
                override fun createFromParcel(input: Parcel): BaseLayoutField = BaseLayoutField(input)

                override fun newArray(size: Int): Array<BaseLayoutField?> = arrayOfNulls(size)
            }
    }
}
