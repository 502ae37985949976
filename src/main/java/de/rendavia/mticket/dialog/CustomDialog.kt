/*
 * Supplies the base builder for the app's dialogs: a Material alert dialog whose positive button
 * has a fixed label and no listener, so it only closes the dialog.
 */
package de.rendavia.mticket.dialog

import android.content.Context

import androidx.annotation.NonNull
import androidx.appcompat.app.AlertDialog

import de.tickeos.mobile.android.R

import com.google.android.material.dialog.MaterialAlertDialogBuilder

object CustomDialog {

    @NonNull
    fun build(@NonNull context: Context): AlertDialog.Builder {
        return MaterialAlertDialogBuilder(context)
            .setPositiveButton(R.string.eos_ms_dialog_set, null)
    }
}
