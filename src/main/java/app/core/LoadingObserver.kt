package app.core

import android.view.View
import androidx.lifecycle.Observer

/**
 * Missing class, written from its callers: follows a screen's loading state, [action] saying which
 * (1: the [TariffInfoboxListFragment], whose info box list is hidden while its tariffs reload).
 */
class LoadingObserver(private val target: Any, private val action: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (action != 1) return
        val fragment = target as TariffInfoboxListFragment
        fragment.recyclerView?.visibility = if (value) View.GONE else View.VISIBLE
    }
}
