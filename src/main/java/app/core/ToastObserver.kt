package app.core

import androidx.lifecycle.Observer
import de.talnolor.utils.UiUtils

/** LiveData observer that shows a toast with the observed string message. */
internal class ToastObserver(private val fragment: StationTableResultScreen) :
    Observer<String> {

    override fun onChanged(message: String) {
        // Uses the fragment's current context, which is null while it is detached.
        UiUtils.showToast(fragment.context, message)
    }
}
