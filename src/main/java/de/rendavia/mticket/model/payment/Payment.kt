/*
 * Holds one payment method as the app shows it: names, logos, hint texts, colors, fee, layout
 * blocks and flags for quick checkout, storing, defaults and selection. Instances come from three
 * places: the id constructor, fromDto, or a Parcel through CREATOR. fromDto turns a PaymentDto
 * into JSON and lets Gson fill the fields by their serialized names. writeToParcel and the Parcel
 * constructor must stay in lockstep, because fields are read back purely by position. The has
 * methods and getLayoutBlocks only read the stored fields.
 */
package de.rendavia.mticket.model.payment

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.VisibleForTesting

import de.rendavia.mobileservice.payment.dto.PaymentDto
import de.rendavia.mticket.common.DefaultJsonUtils
import kotlinx.serialization.json.Json
import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.common.ListUtils
import de.rendavia.mticket.model.payment.app.InitParameters
import de.rendavia.mticket.model.product.BaseLayoutBlock
import de.rendavia.mticket.modelutils.BlockUtils

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.encodeToString

/**
 * Payment data class containing all provided information and blocks of a distinct payment method.
 */
class Payment : Parcelable {
    /**
     * This is the only field a constructor takes; on the Parcel path a null id becomes an empty
     * string.
     */
    var id: String
    var method: String? = null
        private set
    var provider: String? = null
        private set
    var name: String? = null
        private set

    @SerializedName("logo_resource_identifier")
    var logoResourceIdentifier: String? = null
        private set

    @SerializedName("logo_resource_identifier_quickcheckout")
    var logoResourceIdentifierQuickcheckout: String? = null
        private set

    @SerializedName("logo_url")
    var logoUrl: String? = null
        private set

    @SerializedName("quick_checkout_supported")
    var isQuickCheckoutSupported: Boolean = false
        private set

    @SerializedName("hint_text")
    var hintText: String? = null
        private set
    var fee: Fee? = null
        private set

    @SerializedName("layout_blocks")
    var layoutBlocks: List<BaseLayoutBlock?>? = null
        private set
    var has_additional_step: Boolean = false

    @SerializedName("needed_features")
    var neededFeatures: List<String?>? = null
        private set

    @SerializedName("stored")
    var isStored: Boolean = false
        private set

    /**
     * The setter is public only for tests; otherwise the value comes from Gson or the Parcel
     * constructor.
     */
    @set:VisibleForTesting
    var storable: Boolean = false

    @SerializedName("storable_standalone")
    var isStorableStandalone: Boolean = false
        private set

    /**
     * Unlike most neighbouring flags this one has a public setter, so callers can change the
     * customer default after loading.
     */
    @SerializedName("customer_default")
    var isCustomerDefault: Boolean = false

    @set:VisibleForTesting
    @SerializedName("system_default")
    var isSystemDefault: Boolean = false
    var type: String? = null
        private set

    @SerializedName("deletable")
    var isDeleteable: Boolean = false
        private set

    @SerializedName("default_settable")
    var isDefaultSettable: Boolean = false
        private set

    @SerializedName("hint_text_for_anonymous_quick_checkout")
    var hintTextForAnonymousQuickCheckout: String? = null
        private set
    var tint_color: String? = null
        private set
    var text_color: String? = null
        private set

    @SerializedName("init_parameters")
    var initParameters: InitParameters? = null
        private set

    @SerializedName("selectable")
    var isSelectable: Boolean = false
        private set

    /**
     * The Parcel constructor also runs this, and it later overwrites isSelectable with the stored
     * byte.
     */
    constructor(id: String) {
        this.id = id

        //make sure default utilization
        isSelectable = true
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. Adding, removing or reordering
     * one value on only one side shifts every later read.
     */
    constructor(input: Parcel) : this(input.readString() ?: "") {
        method = input.readString()
        provider = input.readString()
        name = input.readString()
        logoResourceIdentifier = input.readString()
        logoResourceIdentifierQuickcheckout = input.readString()
        logoUrl = input.readString()
        // Booleans travel as a single byte, written as 1 or 0; on reading, any non-zero byte
        // counts as true.
        isQuickCheckoutSupported = input.readByte().toInt() != 0
        hintText = input.readString()
        fee = input.readParcelable(Fee::class.java.classLoader)
        // A byte of 1 means a list follows, and 0 restores null, so null and an empty list stay
        // distinct after the round trip.
        if (input.readByte().toInt() == 1) {
            layoutBlocks = ArrayList()
            input.readList(layoutBlocks as ArrayList<BaseLayoutBlock?>, BaseLayoutBlock::class.java.classLoader)
        } else {
            layoutBlocks = null
        }
        has_additional_step = input.readByte().toInt() != 0
        if (input.readByte().toInt() == 1) {
            neededFeatures = ArrayList()
            input.readList(neededFeatures as ArrayList<String?>, String::class.java.classLoader)
        } else {
            neededFeatures = null
        }
        isStored = input.readByte().toInt() != 0
        storable = input.readByte().toInt() != 0
        isStorableStandalone = input.readByte().toInt() != 0
        isCustomerDefault = input.readByte().toInt() != 0
        isSystemDefault = input.readByte().toInt() != 0
        type = input.readString()
        isDeleteable = input.readByte().toInt() != 0
        isDefaultSettable = input.readByte().toInt() != 0
        hintTextForAnonymousQuickCheckout = input.readString()
        tint_color = input.readString()
        text_color = input.readString()
        initParameters = input.readParcelable(InitParameters::class.java.classLoader)
        isSelectable = input.readByte().toInt() != 0
    }

    fun hasAdditionalStep(): Boolean {
        return has_additional_step
    }

    /**
     * Checks the layout blocks, passed through ListUtils.safe, with BlockUtils and the flag true,
     * the same flag getLayoutBlocks uses when filtering.
     */
    fun hasChangeableFields(): Boolean {
        return BlockUtils.containsChangeableField(ListUtils.safe(layoutBlocks), true)
    }

    fun hasFee(): Boolean {
        return fee != null
    }

    fun hasHintText(): Boolean {
        val hintText = hintText
        // TextUtils.isGraphic is false for empty or whitespace-only text, so null, "" and "  " all
        // count as no hint, while " a" counts.
        return hintText != null && TextUtils.isGraphic(hintText)
    }

    fun hasHintTextForAnonymousQuickCheckout(): Boolean {
        val hintTextForAnonymousQuickCheckout = hintTextForAnonymousQuickCheckout
        return hintTextForAnonymousQuickCheckout != null && TextUtils.isGraphic(hintTextForAnonymousQuickCheckout)
    }

    fun hasLayoutBlocks(): Boolean {
        return !ListUtils.isLayoutBlockListEmpty(layoutBlocks)
    }

    /**
     * Uses the same blank check as the hint texts, so a color string made only of spaces counts as
     * absent.
     */
    fun hasTextColor(): Boolean {
        val text_color = text_color
        return text_color != null && TextUtils.isGraphic(text_color)
    }

    fun hasTintColor(): Boolean {
        val tint_color = tint_color
        return tint_color != null && TextUtils.isGraphic(tint_color)
    }

    /**
     * Prints only part of the state; the quick checkout logo, logo URL, fee, colors, deletable and
     * default-settable flags, init parameters and selectable are left out.
     */
    override fun toString(): String {
        return "Payment [id=" + id + ", method=" + method + ", provider=" + provider + ", name=" + name + ", " +
                "logo_resource_identifier=" + logoResourceIdentifier + ", hint_text=" + hintText + ", " +
                "layout_blocks=" + layoutBlocks + ", has_additional_step=" + has_additional_step + ", " +
                "stored=" + isStored + ", storable=" + storable + ", storable_standalone=" + isStorableStandalone + ", " +
                "customer_default=" + isCustomerDefault + ", system_default=" + isSystemDefault + ", type=" + type + "]"
    }

    /**
     * Returning 0 declares that no file descriptors are among the written values.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(method)
        dest.writeString(provider)
        dest.writeString(name)
        dest.writeString(logoResourceIdentifier)
        dest.writeString(logoResourceIdentifierQuickcheckout)
        dest.writeString(logoUrl)
        dest.writeByte((if (isQuickCheckoutSupported) 1 else 0).toByte())
        dest.writeString(hintText)
        dest.writeParcelable(fee, flags)
        // The presence byte comes before the list so the reader can tell null from empty; it must
        // match the check in the Parcel constructor.
        if (layoutBlocks == null) {
            dest.writeByte(0.toByte())
        } else {
            dest.writeByte(1.toByte())
            dest.writeList(layoutBlocks)
        }
        dest.writeByte((if (has_additional_step) 1 else 0).toByte())
        if (neededFeatures == null) {
            dest.writeByte(0.toByte())
        } else {
            dest.writeByte(1.toByte())
            dest.writeList(neededFeatures)
        }
        dest.writeByte((if (isStored) 1 else 0).toByte())
        dest.writeByte((if (storable) 1 else 0).toByte())
        dest.writeByte((if (isStorableStandalone) 1 else 0).toByte())
        dest.writeByte((if (isCustomerDefault) 1 else 0).toByte())
        dest.writeByte((if (isSystemDefault) 1 else 0).toByte())
        dest.writeString(type)
        dest.writeByte((if (isDeleteable) 1 else 0).toByte())
        dest.writeByte((if (isDefaultSettable) 1 else 0).toByte())
        dest.writeString(hintTextForAnonymousQuickCheckout)
        dest.writeString(tint_color)
        dest.writeString(text_color)
        // initParameters and then isSelectable are the last two values, and the Parcel constructor
        // reads them last in the same order.
        dest.writeParcelable(initParameters, flags)
        dest.writeByte((if (isSelectable) 1 else 0).toByte())
    }

    /**
     * @param changeableOnly whether only changeable fields should be retrieved.
     */
    fun getLayoutBlocks(changeableOnly: Boolean): List<BaseLayoutBlock?>? {
        // With changeableOnly false the stored list comes back unchanged, possibly null; with true
        // BlockUtils filters it with the flag true.
        return if (!changeableOnly) {
            layoutBlocks
        } else BlockUtils.getChangeableFieldsOnly(layoutBlocks, true)
    }

    companion object {
        @JvmStatic
        fun fromDto(dto: PaymentDto): Payment {
            // Defaults are encoded too: Gson knows no Kotlin defaults, so an omitted "selectable"
            // (default true) would read as false.
            val json = Json(DefaultJsonUtils.json) { encodeDefaults = true }
            // kotlinx.serialization writes the DTO, and Gson reads the result. The JSON key names
            // of PaymentDto must therefore equal the @SerializedName values or field names here,
            // and a field whose key never appears is not filled from the DTO.
            return GsonUtils.getGson().fromJson(json.encodeToString(dto), Payment::class.java)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
            // Android calls this to rebuild a Payment from the bytes writeToParcel produced.
            override fun createFromParcel(input: Parcel): Payment {
                return Payment(input)
            }

            // Every slot starts as null for the framework to fill.
            override fun newArray(size: Int): Array<Payment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
