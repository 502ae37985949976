/*
 * Models header elements that kotlinx.serialization decodes as a polymorphic sealed hierarchy,
 * where each concrete subclass's @SerialName is the type value that selects it. Properties
 * declared in class bodies are inherited, so they are serialized alongside each subclass's
 * constructor fields. Text elements add styling through TextDto, and counters add schema fields on
 * top of that, so a countdown element carries margin, text-style and schema fields together.
 */
package de.rendavia.mobility.ticket.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class HeaderContentDto {
    /**
     * Body properties with defaults are optional when decoding, and a missing key keeps the
     * default shown here.
     */
    var width: Int = -1

    @SerialName("margin_left")
    var marginLeft: Int = 0

    @SerialName("margin_top")
    var marginTop: Int = 0

    @SerialName("margin_right")
    var marginRight: Int = 0

    @SerialName("margin_bottom")
    var marginBottom: Int = 0

    @Serializable
    @SerialName("image")
    data class ImageHeaderContentDto(
        val key: String
    ) : HeaderContentDto()

    @Serializable
    @SerialName("animated_image")
    data class AnimatedImageHeaderContentDto(
        val key: String,
        val animation: AnimationDto,
    ) : HeaderContentDto()

    @Serializable
    @SerialName("color")
    data class ColorHeaderContentDto(
        val color: String
    ) : HeaderContentDto()

    @Serializable
    @SerialName("gradient_color")
    data class GradientColorHeaderContentDto(
        val color: List<String>,
        val direction: String = "vertical",
    ) : HeaderContentDto()

    @Serializable
    @SerialName("analog_clock")
    data class AnalogClockHeaderContentDto(
        val color: String,
    ) : HeaderContentDto()

    @Serializable
    @SerialName("gyroscope_image")
    data class GyroscopeImageHeaderContentDto(
        val key: String
    ) : HeaderContentDto()

    @Serializable
    @SerialName("security_dots")
    data class SecurityDotsHeaderContentDto(
        @SerialName("color_default")
        val colorDefault: String,
        @SerialName("color_active")
        val colorActive: String,
        @SerialName("size_default")
        val sizeDefault: Int,
        @SerialName("size_active")
        val sizeActive: Int,
        val speed: Float,
        val directionReversed: Boolean = false,
        val count: Int,
        val distance: Int,
    ) : HeaderContentDto()

    /*
     * Text element
     */
    @Serializable
    sealed class TextDto : HeaderContentDto() {
        var color: String = "FFFFFF"
        var size: Int = 18
        var italic: Boolean = false
        var bold: Boolean = false
        var alignment: String = "left"
        var fading: Boolean = false

        @SerialName("fading_duration")
        var fadingDuration: Int = 1

        @SerialName("border_width")
        var borderWidth: Int = 0

        @SerialName("border_color")
        var borderColor: String = "FFFFFF"
    }

    @Serializable
    @SerialName("text")
    data class TextContentDto(
        val text: String,
    ) : TextDto()


    @Serializable
    sealed class TicketHeaderCounterDto : TextDto() {
        /**
         * JSON object keys are strings, so the Int keys of schemata are read from keys such as
         * "5".
         */
        var schemata: Map<Int, String> = mapOf()

        @SerialName("schemata_default")
        var schemaDefault: String? = null
    }

    @Serializable
    @SerialName("countdown_security_method")
    class TicketHeaderContentCountDownDto : TicketHeaderCounterDto()

    @Serializable
    @SerialName("countup_security_method")
    class TicketHeaderContentCountUpDto : TicketHeaderCounterDto()

    /*
     * Inherited header element
     */
    @Serializable
    object Inherit : HeaderContentDto()
}
