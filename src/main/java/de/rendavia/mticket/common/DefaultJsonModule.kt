package de.rendavia.mticket.common

import kotlinx.serialization.json.Json as j03

interface DefaultJsonModule {

    companion object {

        /**
         * Returns the shared instance from DefaultJsonUtils, so every caller gets the same
         * configuration.
         */
        fun networkComponent(): j03 = DefaultJsonUtils.json

    }
}
