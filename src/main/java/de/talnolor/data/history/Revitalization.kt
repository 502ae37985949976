package de.talnolor.data.history

import android.content.Context
import app.core.HciRevitalizedLocationsProvider
import app.core.RevitalisationEntry
import de.talnolor.data.Location
import kotlinx.coroutines.runBlocking

/**
 * Asks the journey planner about the given stored locations (by key) and returns its answer for
 * each; an empty list when the server cannot be asked. Blocks the calling thread.
 */
fun revitalizeLocations(context: Context, locations: Map<*, Location?>): List<RevitalisationEntry> {
    val known = HashMap<String, Location>()
    for ((key, location) in locations) {
        if (key is String && location != null) known[key] = location
    }
    return runBlocking { HciRevitalizedLocationsProvider(context).revitalizeLocations(known) }.getOrDefault(emptyList())
}
