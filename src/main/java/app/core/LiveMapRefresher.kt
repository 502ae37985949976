package app.core

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.map.viewmodel.MapViewModel

/**
 * Asks for new live map data (vehicle positions) every refresh interval of the live map
 * configuration while the live map is shown; suspended while it is hidden.
 */
class LiveMapRefresher(val context: Context, val viewModel: MapViewModel) {
    val refreshJob = JobSlot()
    @Volatile
    var suspended = true
        private set

    fun start(owner: LifecycleOwner) {
        refreshJob.job?.cancel()
        refreshJob.job = null
        refreshJob.scope = owner.lifecycleScope
    }

    fun setSuspended(suspended: Boolean) {
        this.suspended = suspended
        if (suspended) refreshJob.job?.cancel()
    }

    /** The refresh interval in milliseconds (the live map configuration's seconds, at least one). */
    val intervalMillis: Long
        get() = 1000L * (viewModel.mapConfiguration.value?.liveMapConfiguration?.refreshInterval ?: 20).coerceAtLeast(1)

    fun refresh() {
        viewModel.refreshLiveMap()
    }
}
