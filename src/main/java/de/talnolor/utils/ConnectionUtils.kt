/*
 * Concurrently refreshes the GIS data of each section of a connection in the lifecycle owner's
 * scope, storing each successful result on its section and returning all results in section order.
 */
package de.talnolor.utils

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.data.Connection
import de.talnolor.data.GisData
import app.core.refresh
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

fun Connection.enrichAsync(context: Context, lifecycleOwner: LifecycleOwner): Deferred<List<Result<GisData>>> {
    return lifecycleOwner.lifecycleScope.async {
        sections.map {
            async {
                val result = refresh(it.getGisData(), context)
                // A failed refresh keeps the section's previous gisData but is still returned.
                if (result.isSuccess) {
                    it.gisData = result.getOrThrow()
                }
                result
            }
        }.awaitAll()
    }
}
