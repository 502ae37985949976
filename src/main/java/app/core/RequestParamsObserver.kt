package app.core

import android.view.View
import androidx.lifecycle.Observer

/**
 * Keeps a [ConnectionOverviewFragment] on the request its view model loaded: the fragment's
 * request, and so its menu state, follows each new request.
 */
class RequestParamsObserver(private val fragment: ConnectionOverviewFragment, private val view: View) :
    Observer<TalnolorConnectionRequestParams> {
    override fun onChanged(value: TalnolorConnectionRequestParams) {
        fragment.request = value
        fragment.invalidateMenu()
    }
}
