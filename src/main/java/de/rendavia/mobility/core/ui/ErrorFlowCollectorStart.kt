package de.rendavia.mobility.core.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.ErrorFlowCollector
import app.core.ErrorFlowLifecycleStarter
import kotlinx.coroutines.launch

/** Starts showing the errors of [collector] once [owner] is created, for as long as it lives. */
class ErrorFlowCollectorStart(private val collector: ErrorFlowCollector, private val owner: LifecycleOwner) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        this.owner.lifecycleScope.launch { ErrorFlowLifecycleStarter(this@ErrorFlowCollectorStart.owner, collector).start() }
    }
}
