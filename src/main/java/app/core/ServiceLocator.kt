package app.core

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's optional modules, each registered under its module id (2: the fallback ticket
 * connector, 3: the ticket shop connector) with its implementation. FeatureRegistry,
 * ModuleRegistry, LibraryRegistry and TicketProviders are other names of this registry.
 */
object ServiceLocator {
    private val modules = ConcurrentHashMap<Int, Any>()

    @JvmStatic
    fun register(id: Int, module: Any) {
        modules[id] = module
    }

    @JvmStatic
    fun isRegistered(id: Int): Boolean = modules.containsKey(id)

    /** The registered module of the given type, if any. */
    @JvmStatic
    fun <T> find(type: Class<T>): T? = modules.values.firstOrNull { type.isInstance(it) }?.let { type.cast(it) }

    /** The registered module of the given type; throws when there is none. */
    @JvmStatic
    fun <T> get(type: Class<T>): T = find(type) ?: throw IllegalStateException("No module registered for ${type.name}")

    /** The module the context stands for, when the context is itself a registered module. */
    @JvmStatic
    fun fromContext(context: Context): Any? = modules.values.firstOrNull { it === context || it === context.applicationContext }
}

/** The module registry as the ticket code names it. */
object FeatureRegistry {
    @JvmStatic
    fun isFeatureEnabled(id: Int): Boolean = ServiceLocator.isRegistered(id)

    @JvmStatic
    fun <T> get(type: Class<T>): T? = ServiceLocator.find(type)
}

/** The module registry as the deep link code names it. */
object ModuleRegistry {
    @JvmStatic
    fun isModuleEnabled(id: Int): Boolean = ServiceLocator.isRegistered(id)

    @JvmStatic
    fun <T> getModule(type: Class<T>): T? = ServiceLocator.find(type)
}

/** The module registry as the link handler names it. */
object LibraryRegistry {
    @JvmStatic
    fun isAvailable(id: Int): Boolean = ServiceLocator.isRegistered(id)

    @JvmStatic
    fun <T> getLibrary(type: Class<T>): T? = ServiceLocator.find(type)
}

/** The module registry as the ticket menu names it. */
object TicketProviders {
    @JvmStatic
    fun isRegistered(id: Int): Boolean = ServiceLocator.isRegistered(id)

    @JvmStatic
    fun <T> get(type: Class<T>): T? = ServiceLocator.find(type)
}

/** The registered module that implements this type, if any (the ticket code's name for [ServiceLocator.find]). */
fun <T> Class<T>.loadService(): T? = ServiceLocator.find(this)

/** The module registry as the settings screen names it. */
typealias ServiceRegistry = FeatureRegistry
