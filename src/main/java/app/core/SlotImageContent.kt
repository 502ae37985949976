package app.core

import androidx.compose.foundation.layout.PaddingValues

/** A still image in a header slot, by the name the header composables use. */
typealias StaticImageUi = SlotImageContent

data class SlotImageContent(
    val image: ImageData,
    override val rowWeight: Int,
    override val padding: PaddingValues
) : HeaderSlotContent {

    /**
     * Reports the name StaticImageUi, not SlotImageContent.
     */
    override fun toString(): String =
        "StaticImageUi(image=" + image + ", rowWeight=" + rowWeight + ", padding=" + padding + ")"
}
