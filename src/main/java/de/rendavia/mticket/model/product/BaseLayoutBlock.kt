/*
 * Holds one layout block and moves it between three forms. The first is the mobileService
 * LayoutBlockDto, through fromDto and toDto, each converting every field through BaseLayoutField.
 * The second is a Parcel, carrying the headline, the hint and then the typed field list, in that
 * order both ways. The third is the JSON that Gson maps onto its properties.
 */
package de.rendavia.mticket.model.product

import android.os.Parcel
import android.os.Parcelable
import de.rendavia.mobileservice.core.model.LayoutBlockDto
import de.rendavia.mticket.model.BaseModel

/**
 * A block of a layout: a headline, a hint and the fields it groups (product options, customer
 * data, payment parameters, ...). Gson reads it under the mobileService names.
 */
class BaseLayoutBlock : BaseModel, Parcelable {

    var headline: String? = null

    /**
     * Named like its JSON key, so Gson fills it without an annotation; other code reaches it
     * through getHintText and setHintText.
     */
    private var hint_text: String? = null

    var fields: MutableList<BaseLayoutField> = ArrayList()

    constructor()

    private constructor(input: Parcel) {
        headline = input.readString()
        hint_text = input.readString()
        // A missing list and null entries both drop out, so fields is never null after
        // unparcelling.
        fields = input.createTypedArrayList(BaseLayoutField.CREATOR)?.filterNotNull()?.toMutableList() ?: ArrayList()
    }

    fun getHintText(): String? = hint_text

    fun setHintText(hintText: String?) {
        hint_text = hintText
    }

    fun toDto(): LayoutBlockDto = LayoutBlockDto(headline, hint_text, fields.map { it.toDto() })

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(headline)
        dest.writeString(hint_text)
        dest.writeTypedList(fields)
    }

    override fun toString(): String = "BaseLayoutBlock ($headline, ${fields.size} fields)"

    companion object {
        @JvmStatic
        fun fromDto(dto: LayoutBlockDto): BaseLayoutBlock = BaseLayoutBlock().apply {
            headline = dto.headline
            hint_text = dto.hintText
            // A DTO without fields gives an empty mutable list rather than null.
            fields = dto.fields.orEmpty().map { BaseLayoutField.fromDto(it) }.toMutableList()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BaseLayoutBlock> = object : Parcelable.Creator<BaseLayoutBlock> {
            override fun createFromParcel(input: Parcel): BaseLayoutBlock = BaseLayoutBlock(input)

            override fun newArray(size: Int): Array<BaseLayoutBlock?> = arrayOfNulls(size)
        }
    }
}
