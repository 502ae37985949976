package app.core

import kotlinx.serialization.Serializable

/**
 * State of an operation posted on a usage: NEW while the provider works on it.
 */
@Serializable
enum class OperationState {
    NEW,
    ACCEPTED,
    FAILED
}
