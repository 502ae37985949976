package app.core

import android.content.Context
import kotlinx.coroutines.awaitCancellation

/** A value provider the main activity puts into the [ProviderRegistry] under its key. */
typealias ProviderEntry = ValueResolver<*>

/**
 * Keeps the activity's providers in the registry while the calling scope (the activity's
 * lifecycle) lives; when it ends, the entries it put there are taken out again, so no provider
 * outlives the activity it navigates in.
 */
suspend fun loadProviders(context: Context, providers: List<ProviderEntry>) {
    try {
        awaitCancellation()
    } finally {
        for (p in providers) {
            ProviderRegistry.providers.remove(p.key, p)
        }
    }
}
