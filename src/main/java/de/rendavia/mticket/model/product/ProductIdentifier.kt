/*
 * Identifies a product by the three strings type, service and id, which drive equality, hashing
 * and parceling. Defaults mark an internal product, and the no-argument constructor uses id "-1".
 * Gson writes the id under the key "id". Instances are built from payment and sync DTOs and can be
 * turned back into a payment DTO.
 */
package de.rendavia.mticket.model.product

import android.os.Parcel
import android.os.Parcelable

import de.rendavia.mobileservice.payment.dto.ProductIdentifierDto
import de.rendavia.mobileservice.sync.dto.CreditIdentifierDto
import de.rendavia.mticket.common.GsonUtils
import com.google.gson.annotations.SerializedName

open class ProductIdentifier : Parcelable {

    val type: String
        get() = field

    val service: String
        get() = field

    /** The value of [id] (Gson's field "id"); a subclass may hold its own id. */
    @SerializedName("id")
    private val idValue: String

    open val id: String
        get() = idValue

    open val serializedJsonString: String
        get() {
            return GsonUtils.getGson().toJson(this)
        }

    constructor(
        type: String = TYPE_INTERNAL,
        service: String = SERVICE_INTERNAL,
        id: String
    ) {
        this.type = type
        this.service = service
        this.idValue = id
    }

    constructor() : this(id = "-1")

    /**
     * Reads the values in the same order writeToParcel writes them (type, service, id); a null
     * string falls back to the matching default.
     */
    constructor(parcel: Parcel) : this(
        type = parcel.readString() ?: TYPE_INTERNAL,
        service = parcel.readString() ?: SERVICE_INTERNAL,
        id = parcel.readString() ?: "-1"
    )

    /**
     * Reads id through the open getter, so an overriding subclass id takes part in the comparison.
     */
    override fun equals(other: Any?): Boolean {
        return other is ProductIdentifier &&
                other.type == type &&
                other.service == service &&
                other.id == id
    }

    /**
     * Only the exact, case-sensitive type "external" counts as external.
     */
    open fun isExternalProduct(): Boolean = type == TYPE_EXTERNAL

    fun toDto(): ProductIdentifierDto = ProductIdentifierDto(
        type, service, id
    )

    /**
     * Uses the same three values as equals, so equal identifiers get equal hashes.
     */
    override fun hashCode(): Int {
        return 31 * type.hashCode() + 29 * service.hashCode() + 37 * id.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(service)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<ProductIdentifier> {

        const val TYPE_INTERNAL = "TICKeos"
        const val TYPE_EXTERNAL = "external"
        const val SERVICE_INTERNAL = "tickeos"

        override fun createFromParcel(parcel: Parcel): ProductIdentifier {
            return ProductIdentifier(parcel)
        }

        override fun newArray(size: Int): Array<ProductIdentifier?> {
            return arrayOfNulls(size)
        }

        fun ProductIdentifierDto.toModel() = fromDto(this)

        @JvmStatic
        fun fromDto(dto: ProductIdentifierDto?): ProductIdentifier? {
            if (dto == null) {
                return null
            }
            return ProductIdentifier(dto.type, dto.service, dto.id)
        }

        @JvmStatic
        fun fromDto(dto: CreditIdentifierDto?): ProductIdentifier? {
            if (dto == null) {
                return null
            }
            // The credit id is converted to a String with toString before it is stored.
            return ProductIdentifier(dto.type, dto.service, dto.id.toString())
        }
    }
}
