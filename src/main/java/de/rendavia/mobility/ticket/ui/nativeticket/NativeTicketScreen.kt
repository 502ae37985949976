/*
 * Renders the native ticket screen from the view model's ticket state: nothing is drawn while
 * loading, and an expired ticket shows ExpiredDialog with the finish callback.
 */
package de.rendavia.mobility.ticket.ui.nativeticket

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import app.core.ExpiredDialog
import app.core.Resource

@Composable
fun NativeTicketScreen(
    ticketState: NativeTicketViewModel.TicketState,
    securityState: NativeTicketViewModel.SecurityState,
    entitlementCode: Resource<Bitmap>,
    animatedLogoState: NativeTicketViewModel.AnimatedLogoState,
    logoBitmap: Bitmap?,
    toggleScreenBrightness: () -> Unit,
    finish: () -> Unit,
    ticketAction: (String) -> Unit,

) {
    // Only ticketState decides what is drawn here; the other parameters are not read in this
    // function, and states outside the listed cases render nothing.
    when (ticketState) {
        NativeTicketViewModel.TicketState.Loading -> {}

        NativeTicketViewModel.TicketState.Expired -> ExpiredDialog(
            finish = finish
        )

        is NativeTicketViewModel.TicketState.Other -> throw NullPointerException()

        else -> {}
    }
}
