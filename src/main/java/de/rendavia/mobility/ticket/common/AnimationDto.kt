/*
 * Models a serializable animation as a sealed hierarchy whose subtypes are told apart by their
 * SerialName tags.
 */
package de.rendavia.mobility.ticket.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Describes a movement style animation.
 */
@Serializable
sealed class AnimationDto {

    @Serializable
    @SerialName("circular")
    class CircularAnimationDto : AnimationDto()

    @Serializable
    @SerialName("linear")
    data class LinearAnimationDto(
            val direction: String,
            val mode: String = "repeat"
    ) : AnimationDto()

    /**
     * These are declared on the sealed base, so both subtypes carry this mutable state alongside
     * their own fields.
     */
    var switched = false
    var speed = 100
}
