/*
 * Builds informational dialogs on CustomDialog's base builder. The title is either the standard
 * info title or one chosen by the caller, and the message comes from a resource or a text.
 */
package de.rendavia.mticket.dialog

import android.content.Context

import androidx.annotation.NonNull
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import de.tickeos.mobile.android.R

object CustomInfoDialog {

    @JvmStatic
    private fun build(@NonNull context: Context): AlertDialog.Builder {
        return CustomDialog.build(context).setTitle(R.string.eos_ms_info)
    }

    @JvmStatic
    @NonNull
    fun build(@NonNull context: Context, @NonNull @StringRes message: Int): AlertDialog.Builder {
        return build(context).setMessage(message)
    }

    @JvmStatic
    @NonNull
    fun build(@NonNull context: Context, @NonNull message: CharSequence): AlertDialog.Builder {
        return build(context).setMessage(message)
    }

    @JvmStatic
    @NonNull
    fun build(@NonNull context: Context, @StringRes title: Int, @StringRes message: Int): AlertDialog.Builder {
        // Calls CustomDialog directly so the caller's title is used in place of the standard info
        // title.
        return CustomDialog.build(context).setTitle(title).setMessage(message)
    }
}
