package app.core

import android.widget.TextView
import androidx.lifecycle.Observer
import de.talnolor.data.Journey

/** Shows the journey's train name in the text view. */
class TrainNameObserver(private val textView: TextView) : Observer<Journey?> {
    override fun onChanged(value: Journey?) {
        textView.text = value?.product?.name
    }
}
