package de.rendavia.mobileservice.cartPrice.dto

import kotlinx.serialization.Serializable

/**
 * Base class for polymorphic init parameters.
 *
 * Subclasses must provide the 'type' property.
 */
@Serializable
sealed class InitParametersDto {
    /**
     * Abstract, so every subclass must declare its own type; the base holds none.
     */
    abstract val type: String
}
