package app.core

import androidx.lifecycle.Observer
import de.talnolor.utils.UiUtils

/** Shows a load error of the push centre [fragment] as a toast. */
class PushErrorObserver(val fragment: PushCenterMainFragment) : Observer<CharSequence> {
    override fun onChanged(value: CharSequence) {
        fragment.context?.let { UiUtils.showToast(it, value) }
    }
}
