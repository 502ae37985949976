/*
 * An AlertDialog that shows an inflated loading layout; the final setMessage override writes the
 * text into that layout's message TextView rather than the dialog's own message area.
 */
package app.core

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R
import android.view.LayoutInflater

/**
 * Dialog that shows a loading message to the user.
 */
open class LoadingDialog(context: Context) : AlertDialog(context) {
    val messageView: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null)
        messageView = view.findViewById(R.id.message)
        setView(view)
    }

    final override fun setMessage(text: CharSequence?) {
        messageView.text = text
    }
}
