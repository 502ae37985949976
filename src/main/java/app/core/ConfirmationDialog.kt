package app.core

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A dialog that asks the user to confirm; the answer goes to [onConfirm] (true for yes, false for no).
 */
open class ConfirmationDialog(context: Context, val onConfirm: (Boolean) -> Unit) : AlertDialog(context)
