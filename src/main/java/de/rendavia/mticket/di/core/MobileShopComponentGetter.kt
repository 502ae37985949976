package de.rendavia.mticket.di.core

import android.content.Context
import java.io.Serializable

/**
 * Hands the ticket screens the shop's components. It goes along in the intent that opens a ticket
 * (extra "de.rendavia.mobility.core.COMPONENT_GETTER").
 */
object MobileShopComponentGetter : Serializable {
    fun <T : Any> getComponent(context: Context, clazz: Class<T>): T = ComponentLocator.getComponent(context, clazz)

    private fun readResolve(): Any = MobileShopComponentGetter
}
