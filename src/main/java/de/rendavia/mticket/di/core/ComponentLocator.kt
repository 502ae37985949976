/*
 * Maps a Class to a factory lambda that takes a Context, so components are looked up by type.
 * Registering the same class again replaces its earlier provider.
 */
package de.rendavia.mticket.di.core

import android.content.Context

object ComponentLocator {
    private val componentProviderMap: MutableMap<Class<*>, (Context) -> Any?> = mutableMapOf()

    inline fun <reified T : Any> mappings(block: ComponentProviderBuilder<T>.() -> Unit) {
        block(ComponentProviderBuilder(T::class.java))
    }

    fun <T> setComponentProvider(
        clazz: Class<T>,
        provider: (Context) -> T,
    ) {
        componentProviderMap[clazz] = provider
    }

    inline fun <reified T : Any> registerComponentProvider(noinline provider: (Context) -> T) =
        setComponentProvider(T::class.java, provider)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getComponent(context: Context, clazz: Class<T>): T =
        (componentProviderMap[clazz] ?: error("No provider for $clazz")).invoke(context) as T

    inline fun <reified T : Any> getComponent(context: Context): T =
        getComponent(context, T::class.java)
}
