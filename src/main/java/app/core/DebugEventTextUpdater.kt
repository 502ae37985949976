package app.core

import android.widget.TextView
import androidx.lifecycle.Observer

/** Shows the map's latest debug event in the debug text view, named after the map's view model. */
class DebugEventTextUpdater(private val textView: TextView, private val name: String) : Observer<String> {
    override fun onChanged(value: String) {
        textView.text = "$name: $value"
    }
}
