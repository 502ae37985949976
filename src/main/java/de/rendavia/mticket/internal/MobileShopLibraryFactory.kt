/*
 * initialize makes one coroutine scope and builds the component over the application context and
 * that scope. It then registers the component and its subscription part with the locator, and
 * returns component and scope together.
 */
package de.rendavia.mticket.internal

import android.content.Context
import de.rendavia.mticket.di.core.ComponentLocator
import de.rendavia.mticket.di.product.DaggerMainComponent
import de.rendavia.mticket.di.product.MainComponent
import app.core.SubscriptionComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers

/**
 * Builds the shop's MainComponent (DaggerMainComponent) for the application and registers it with
 * the ComponentLocator, where MainComponentLocator finds it.
 */
object MobileShopLibraryFactory {
    @JvmStatic
    fun initialize(context: Context): MobileShopLibrary {
        // With SupervisorJob, a failing child coroutine cancels neither the scope nor its other
        // children.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // The application context is used rather than the one passed in, so the graph never holds
        // on to an activity.
        val component = DaggerMainComponent.factory().create(context.applicationContext, scope)
        ComponentLocator.mappings<MainComponent> { provide { component } }
        ComponentLocator.mappings<SubscriptionComponent> { provide { component.subscriptionUiComponent as SubscriptionComponent } }
        return MobileShopLibrary(component, scope)
    }
}
