/*
 * Builds a blocking progress dialog that shows a given message in an inflated layout, without the
 * shared base builder's default button.
 */
package de.rendavia.mticket.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.annotation.NonNull
import androidx.appcompat.app.AlertDialog

import de.tickeos.mobile.android.R

import com.google.android.material.dialog.MaterialAlertDialogBuilder

object CustomProgressDialog {

    @NonNull
    fun build(@NonNull context: Context, @NonNull message: String): AlertDialog.Builder {
        // It cannot be cancelled by back press or outside touch, so the caller must dismiss the
        // dialog itself.
        val builder = MaterialAlertDialogBuilder(context).setCancelable(false)
        val layout: View =
            LayoutInflater.from(context).inflate(R.layout.eos_ms_dialog_progress, null)
        builder.setView(layout)
        val text: TextView = layout.findViewById(R.id.eos_ms_dialog_progress_text)
        text.text = message
        return builder
    }
}
