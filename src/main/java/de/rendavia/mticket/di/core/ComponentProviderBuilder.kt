package de.rendavia.mticket.di.core

import android.content.Context

/** Registers the provider of one class with the ComponentLocator (see ComponentLocator.mappings). */
class ComponentProviderBuilder<T : Any>(private val clazz: Class<T>) {
    fun provide(provider: (Context) -> T) = ComponentLocator.setComponentProvider(clazz, provider)
}
