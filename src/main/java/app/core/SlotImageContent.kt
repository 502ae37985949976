package app.core

import androidx.compose.foundation.layout.PaddingValues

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
