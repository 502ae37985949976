package de.rendavia.mticket.di.product

import android.content.Context
import de.rendavia.mticket.di.core.ComponentLocator

/**
 * Hands out the shop's MainComponent, from the provider registered with the ComponentLocator
 * (MobileShopLibraryFactory.initialize, called by TickeosLibrary.init).
 */
object MainComponentLocator {
    @JvmStatic
    fun getMainComponent(context: Context): MainComponent =
        ComponentLocator.getComponent(context, MainComponent::class.java)
}
