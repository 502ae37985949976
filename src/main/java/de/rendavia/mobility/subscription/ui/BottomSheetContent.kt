/*
 * Renders the bottom sheet of the subscription detail screen. It shows an optional row pairing a
 * price headline with the given price text, above a full-width primary button labelled by
 * ButtonTextComposable. The caller hides the price row by passing null and controls whether the
 * button reacts through enabled.
 */
package de.rendavia.mobility.subscription.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.EosUiPrimaryButton
import app.core.EosUiCompatThemeValues

/**
 * Clicks reach onClick only while enabled is true, and price is shown exactly as given, with no
 * formatting applied here.
 */
@Composable
fun BottomSheetContent(
    price: String?,
    onClick: () -> Unit,
    enabled: Boolean
) {
    Column(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp,
            bottom = 20.dp
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // A null price drops the whole row, so the button becomes the only child and the 12 dp
        // spacing adds no gap above it.
        if (price != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.eos_mob_subscription__detail_sheet_price_headline),
                    style = EosUiCompatThemeValues.typography.body,
                    color = EosUiCompatThemeValues.colors.textPrimary
                )
                Text(
                    text = price,
                    style = EosUiCompatThemeValues.typography.bodyEmphasized,
                    color = EosUiCompatThemeValues.colors.textPrimary
                )
            }
        }
        EosUiPrimaryButton(
            onClick = remember(onClick) { { onClick() } },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            content = { ButtonTextComposable() }
        )
    }
}

/** The cancel button's label, in capitals. */
@Composable
fun ButtonTextComposable() {
    // Kotlin's uppercase() applies invariant locale rules, not the device locale.
    Text(text = stringResource(R.string.eos_mob_subscription__detail_sheet_button).uppercase())
}
