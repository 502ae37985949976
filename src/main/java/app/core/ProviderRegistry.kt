package app.core

import android.content.Context
import android.os.Bundle

/**
 * Values the app's parts provide to each other by key (e.g. "HAF.KEY_MESSAGING_TOKEN_PROVIDER",
 * "de.talnolor.auth.TOKEN"): each key has one registered resolver, asked anew on every call.
 */
object ProviderRegistry {
    @JvmField
    val providers: MutableMap<String, ValueResolver<*>> = java.util.concurrent.ConcurrentHashMap()

    @JvmStatic
    fun register(provider: ValueResolver<*>) {
        providers[provider.key] = provider
    }

    /** The value of the resolver registered under [key]; null when there is none. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> get(context: Context, key: String, args: Bundle?): T? {
        val provider = providers[key] as ValueResolver<T>? ?: return null
        return provider.getValue(context, args)
    }

    suspend fun fetch(context: Context, key: String, args: Bundle?): Any? = get<Any>(context, key, args)

    suspend fun getToken(context: Context, key: String, args: Bundle?): String? = get<String>(context, key, args)
}
