/*
 * Turns decoded header DTOs into app.core header models. Colour strings go through parseColor, and
 * each header slot goes through toContent. toCompiledHeader, toSplitLayout and toLayout then
 * assemble the results into a TicketHeaderOne or TicketHeaderTwo. toContent maps a missing slot to
 * Sentinel.EmptyA and an Inherit slot to Sentinel.EmptyB. toSplitLayout therefore needs Inherit
 * slots already replaced, for example by mergeCompilations, because toLayoutElement throws on
 * EmptyB.
 */
package de.rendavia.mobility.ticket.common

import app.core.AnalogClock
import app.core.AnimatedImage
import app.core.AnimatedImage.AnimationType
import app.core.AnimatedImage.RepeatMode
import app.core.ContentElement
import app.core.Gradient
import app.core.GyroscopeImage
import app.core.Image
import app.core.ImageResolver
import app.core.Insets
import app.core.LayoutElement
import app.core.SecurityDots
import app.core.Sentinel
import app.core.SolidColor
import app.core.TextElement
import app.core.TextStyle
import app.core.TicketCounter
import app.core.TicketHeaderOne
import app.core.TicketHeaderRow2
import app.core.TicketHeaderTwo
import kotlinx.serialization.json.Json
import kotlin.time.Duration.Companion.seconds

/**
 * Shared decoder whose settings, including the ticket serializers module, come from
 * JsonConfigLambda.
 */
val json: Json = Json(builderAction = JsonConfigLambda)

/**
 * Each local Inherit slot takes the global value of the same slot. A null local slot stays null
 * rather than inheriting, and top is always dropped.
 */
fun mergeCompilations(local: HeaderCompilationDto, global: HeaderCompilationDto): HeaderCompilationDto {
    return HeaderCompilationDto(
        background = local.background?.let { if (it is HeaderContentDto.Inherit) global.background else it },
        left = local.left?.let { if (it is HeaderContentDto.Inherit) global.left else it },
        top = null,
        right = local.right?.let { if (it is HeaderContentDto.Inherit) global.right else it },
        bottom = local.bottom?.let { if (it is HeaderContentDto.Inherit) global.bottom else it }
    )
}

/**
 * Example: "#1a2" doubles to "11aa22", which becomes 0xFF11AA22. A six-digit code gets 0xFF in its
 * top byte, while an eight-digit code is used as-is, so its first two digits fill the top byte.
 * Non-hex text makes toLong throw.
 */
fun String.parseColor(): Long {
    var code = removePrefix("#")
    if (code.length == 3 || code.length == 4) {
        // #123 -> #112233
        code = code.toCharArray().joinToString(separator = "", transform = CharDoublingLambda)
    }

    val colorCode: Long = code.toLong(radix = 16)
    // A leading minus sign parses without error, so a negative result is rejected here.
    if (colorCode < 0) {
        throw IllegalArgumentException("invalid color format")
    }

    return when (code.length) {
        6 -> colorCode or 0xFF000000L
        8 -> colorCode
        else -> throw IllegalArgumentException("invalid color format")
    }
}

/**
 * Only the exact string "horizontal" gives a horizontal gradient; any other value gives vertical.
 */
fun HeaderContentDto.GradientColorHeaderContentDto.toGradient() = Gradient(
    colors = color.map { it.parseColor() },
    direction = if (direction == "horizontal") Gradient.Direction.HORIZONTAL else Gradient.Direction.VERTICAL
)

/**
 * Unknown alignment strings fall back to LEFT. The border is only drawn for a positive width, and
 * fadingDuration is read as seconds.
 */
fun HeaderContentDto.TextDto.toTextStyle() = TextStyle(
    color = color.parseColor(),
    size = size,
    bold = bold,
    italic = italic,
    alignment = when (alignment) {
        "center" -> TextStyle.Alignment.CENTER
        "right" -> TextStyle.Alignment.RIGHT
        else -> TextStyle.Alignment.LEFT
    },
    fading = if (fading) TextStyle.Fading.Enabled(fadingDuration.seconds) else TextStyle.Fading.Disabled,
    border = if (borderWidth > 0) TextStyle.Border.Visible(borderWidth, borderColor.parseColor()) else TextStyle.Border.None
)

/**
 * Only a solid colour or a gradient can fill a background; every other content type throws.
 */
fun HeaderContentDto.toBackground() = when (this) {
    is HeaderContentDto.ColorHeaderContentDto -> SolidColor(color.parseColor())
    is HeaderContentDto.GradientColorHeaderContentDto -> toGradient()
    else -> throw IllegalArgumentException("Content of type ${this::class.java.simpleName} cannot be used as background.")
}

/**
 * All four slots, including top, are converted, so null slots become EmptyA and Inherit slots
 * become EmptyB.
 */
fun HeaderCompilationDto.toCompiledHeader(imageDecoder: ImageResolver) = TicketHeaderOne(
    background = background?.toBackground(),
    left = left.toContent(imageDecoder),
    top = top.toContent(imageDecoder),
    right = right.toContent(imageDecoder),
    bottom = bottom.toContent(imageDecoder)
)

/**
 * Image variants resolve their key through imageDecoder. TextContentDto and the counters also
 * derive their style through toTextStyle.
 */
fun HeaderContentDto?.toContent(imageDecoder: ImageResolver) = when (this) {
    null -> Sentinel.EmptyA
    is HeaderContentDto.Inherit -> Sentinel.EmptyB
    is HeaderContentDto.AnalogClockHeaderContentDto -> AnalogClock(color.parseColor())
    is HeaderContentDto.AnimatedImageHeaderContentDto -> AnimatedImage(
        image = imageDecoder.getImage(key),
        imageAnimationType = when (animation) {
            is AnimationDto.CircularAnimationDto -> AnimationType.CIRCULAR
            is AnimationDto.LinearAnimationDto -> AnimationType.LINEAR
        },
        imageRepeatMode = when (animation) {
            is AnimationDto.LinearAnimationDto -> {
                // Only linear animations can reverse. Circular animations, and any other linear
                // mode, restart.
                if (animation.mode == "repeat_reversed") {
                    RepeatMode.REVERSE
                } else {
                    RepeatMode.RESTART
                }
            }
            else -> RepeatMode.RESTART
        },
        imageSwitched = animation.switched
    )
    is HeaderContentDto.ColorHeaderContentDto -> SolidColor(color.parseColor())
    is HeaderContentDto.GradientColorHeaderContentDto -> toGradient()
    is HeaderContentDto.GyroscopeImageHeaderContentDto -> GyroscopeImage(imageDecoder.getImage(key))
    is HeaderContentDto.ImageHeaderContentDto -> Image(imageDecoder.getImage(key))
    is HeaderContentDto.SecurityDotsHeaderContentDto -> SecurityDots(
        count = count,
        colorDefault = colorDefault.parseColor(),
        colorActive = colorActive.parseColor(),
        sizeDefault = sizeDefault,
        sizeActive = sizeActive,
        distance = distance,
        speed = speed.toDouble().seconds,
        directionReversed = directionReversed
    )
    is HeaderContentDto.TextContentDto -> TextElement(text, toTextStyle())
    is HeaderContentDto.TicketHeaderCounterDto -> TicketCounter(
        direction = when (this) {
            is HeaderContentDto.TicketHeaderContentCountDownDto -> TicketCounter.Direction.DOWN
            is HeaderContentDto.TicketHeaderContentCountUpDto -> TicketCounter.Direction.UP
        },
        schemata = buildList {
            // each schema starts at the key of the previous entry
            var start = 0L.seconds
            // Example: entries {60: A, 10: B} with default C give B from 0s, A from 10s and C from
            // 60s.
            for (entry in schemata.entries.sortedWith(Comparator { a, b -> a.key.compareTo(b.key) })) {
                add(TicketCounter.Schema(entry.value, start))
                start = entry.key.seconds
            }
            // The default, if present, runs from the last key onward. With no entries it starts at
            // 0s.
            schemaDefault?.let { add(TicketCounter.Schema(it, start)) }
        },
        style = toTextStyle()
    )
}

/**
 * Left and right share the first row with weight 1 each, and a null side becomes a spacer. The
 * bottom row is added only when bottom is set, both rows use the same height, and top is ignored.
 */
fun HeaderCompilationDto.toSplitLayout(height: Int, imageDecoder: ImageResolver): TicketHeaderTwo = TicketHeaderTwo(
    rows = buildList {
        add(TicketHeaderRow2(height = height, columns = listOf(left.toContent(imageDecoder).toLayoutElement(), right.toContent(imageDecoder).toLayoutElement())))
        if (bottom != null) {
            add(TicketHeaderRow2(height = height, columns = listOf(bottom.toContent(imageDecoder).toLayoutElement())))
        }
    },
    background = background?.toBackground()
)

/**
 * Returns null when the DTO has no rows.
 */
fun HeaderLayoutDto.toLayout(imageDecoder: ImageResolver): TicketHeaderTwo? = rows?.let {
    TicketHeaderTwo(
        rows = it.map {
            val height = it.height
            val columns = it.columns
            TicketHeaderRow2(
                height = height,
                columns = columns.mapNotNull { column ->
                    column.toContent(imageDecoder).let { content ->
                        when (content) {
                            is ContentElement -> LayoutElement.Content(
                                content = content,
                                weight = column.width,
                                margin = Insets(left = column.marginLeft, top = column.marginTop, right = column.marginRight, bottom = column.marginBottom)
                            )
                            else -> null
                        }
                    }
                }
            )
        },
        background = background?.toBackground()
    )
}

/**
 * EmptyA, a missing slot, becomes an equal-weight spacer. EmptyB, an Inherit slot, is rejected.
 */
fun Sentinel.toLayoutElement() = when (this) {
    is ContentElement -> LayoutElement.Content(this, 1)
    Sentinel.EmptyA -> LayoutElement.Spacer(1)
    Sentinel.EmptyB -> throw IllegalArgumentException("Type Inherit is not allowed here and should have been replaced by actual element.")
}
