/*
 * Immutable content item pairing image data with the row weight and padding it takes in a layout.
 */
package app.core

import androidx.compose.foundation.layout.PaddingValues

data class AccelerometerImageUi(
    val image: ImageData,
    override val rowWeight: Int,
    override val padding: PaddingValues
) : ContentLambda
