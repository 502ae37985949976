/*
 * A serializable pairing of a request key with an optional serializable payload.
 */
package app.core

import java.io.Serializable

data class LocationResultTarget(val requestKey: String, val payload: Serializable?) : Serializable {

    companion object {
        const val serialVersionUID = 4096L
    }

}
