/*
 * Returns the shared DefaultJsonUtils instance, which ignores unknown keys when decoding.
 */
package de.rendavia.mticket.common

import kotlinx.serialization.json.Json

interface DefaultJsonModule {

    companion object {

        fun networkComponent(): Json = DefaultJsonUtils.json

    }
}
