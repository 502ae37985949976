package de.rendavia.mticket.di.product

import android.content.Context
import de.rendavia.mticket.di.core.ComponentLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Hands out the shop's one dependency graph. It is built on first use for the application
 * context and registered with the ComponentLocator, which a test or host may have given another
 * provider before.
 */
object MainComponentLocator {
    private var mainComponent: MainComponent? = null

    @JvmStatic
    @Synchronized
    fun getMainComponent(context: Context): MainComponent {
        return runCatching { ComponentLocator.getComponent(context, MainComponent::class.java) }.getOrElse {
            val component = mainComponent ?: DaggerMainComponent.factory()
                .create(context.applicationContext, CoroutineScope(SupervisorJob() + Dispatchers.Default))
                .also { mainComponent = it }
            ComponentLocator.setComponentProvider(MainComponent::class.java) { component }
            component
        }
    }
}
