package app.core

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import javax.inject.Provider

/**
 * The shared objects of the app's screens, made on first use: the error handlers
 * ([LazySortedHandlers]; the app registers no [RegisteredHandler], so errors show their own text).
 */
class ComponentRegistry private constructor() {
    private val components = HashMap<Class<*>, Any>()

    inline fun <reified T : Any> getComponent(context: Context): T = getComponent(T::class.java, context)

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getComponent(type: Class<T>, context: Context): T = synchronized(components) {
        components.getOrPut(type) {
            when (type) {
                LazySortedHandlers::class.java -> LazySortedHandlers(Provider { emptySet<RegisteredHandler>() })
                else -> throw IllegalArgumentException("No component " + type.name)
            }
        } as T
    }

    companion object {
        private val registries = HashMap<Any, ComponentRegistry>()

        @JvmStatic
        fun forActivity(activity: FragmentActivity): ComponentRegistry = synchronized(registries) {
            registries.getOrPut(activity.application) { ComponentRegistry() }
        }

        @JvmStatic
        fun forFragment(fragment: Fragment): ComponentRegistry = forActivity(fragment.requireActivity())
    }
}
