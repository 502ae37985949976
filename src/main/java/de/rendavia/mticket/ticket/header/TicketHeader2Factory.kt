/*
 * Builds an Android view tree for a ticket header from a TicketHeader2 template model. The
 * ticket's state picks a TicketHeaderLayout, and createTicketHeaderLayout stacks one horizontal
 * row per layout row inside a vertical LinearLayout. Each row splits its width among columns by
 * percentage weights. Each column view is chosen by the content subtype: countdown, count-up,
 * text, color, gradient, analog clock, image variants or security dots. Images are looked up by
 * key in the template's image map. A column that throws while it is built is logged, stored as a
 * log message and left out, so the rest of the header still renders.
 */
package de.rendavia.mticket.ticket.header

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import de.rendavia.mticket.common.GraphicUtils
import de.rendavia.mticket.common.LogCat
import de.rendavia.mticket.common.LogMessageRepositoryWrapper
import de.rendavia.mticket.helper.EosViewUtils
import de.rendavia.mticket.model.KeyValueParam
import de.rendavia.mticket.model.log.LogMessage
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.model.ticket.BaseTicketTemplate
import de.rendavia.mticket.model.ticket.TicketHeader2
import de.rendavia.mticket.model.ticket.TicketHeaderAnimationParamsCircular
import de.rendavia.mticket.model.ticket.TicketHeaderAnimationParamsLinear
import de.rendavia.mticket.model.ticket.TicketHeaderContent
import de.rendavia.mticket.model.ticket.TicketHeaderContentAnalogClock
import de.rendavia.mticket.model.ticket.TicketHeaderContentColor
import de.rendavia.mticket.model.ticket.TicketHeaderContentCountDown
import de.rendavia.mticket.model.ticket.TicketHeaderContentCountUp
import de.rendavia.mticket.model.ticket.TicketHeaderContentGradient
import de.rendavia.mticket.model.ticket.TicketHeaderContentImage
import de.rendavia.mticket.model.ticket.TicketHeaderContentImageAnimated
import de.rendavia.mticket.model.ticket.TicketHeaderContentImageGyroscope
import de.rendavia.mticket.model.ticket.TicketHeaderContentSecurityDots
import de.rendavia.mticket.model.ticket.TicketHeaderContentText
import de.rendavia.mticket.model.ticket.TicketHeaderLayout
import de.rendavia.mticket.model.ticket.TicketHeaderRow
import de.rendavia.mticket.model.ticket.ticketstate.TicketState
import de.rendavia.mticket.view.clock.TickeosTicketClock
import de.rendavia.mticket.view.ticket.AcceleratorView
import de.rendavia.mticket.view.ticket.AnimationView
import de.rendavia.mticket.view.ticket.BorderedTextView
import de.rendavia.mticket.view.ticket.CircularAnimationView
import de.rendavia.mticket.view.ticket.CountDownView
import de.rendavia.mticket.view.ticket.CountUpView
import de.rendavia.mticket.view.ticket.LinearAnimationView
import de.rendavia.mticket.view.ticket.SecurityDotsView
import de.rendavia.mticket.view.ticket.StrokeBorderStrategy
import de.tickeos.mobile.android.R

import app.core.StringChecks

import app.core.StringConcat

/**
 * Stateless singleton, so it keeps no data between calls; every view is built fresh from the
 * arguments passed in.
 */
object TicketHeader2Factory {

    /**
     * Log tag for every LogCat call in this object; it is public, unlike the other constants.
     */
    const val TAG = "TicketHeaderFactory"

    /**
     * Code attached to the LogMessage stored when a column view cannot be built.
     */
    private const val CODE_TICKET_DISPLAY_FAILURE = "ticket_display_failure"

    /**
     * Converts the template's fading duration, given in seconds, into the milliseconds that
     * Animation.duration expects.
     */
    private const val SECONDS_TO_MILLIS = 1000L

    /**
     * Create the ticket header from [BaseTicketTemplate.getContent]'s header. The layout that is used
     * depends on the current [TicketState] of the ticket.
     */
    fun createTicketHeaderLayout(context: Context, meta: BaseTicketMeta, template: BaseTicketTemplate): ViewGroup {
        // The cast requires the template's header to be a TicketHeader2; any other header type
        // throws ClassCastException here, before any view is created.
        val header = template.content.header as TicketHeader2
        val warntime = header.warnTime
        // The warn time goes into the state computation and is also handed on to count-up columns
        // further down.
        val ticketState = meta.getTicketState(context, warntime)
        val ticketHeaderLayout: TicketHeaderLayout = ticketState.getTicketHeaderLayout(header)

        // Maps image keys to image data; getDrawable decodes entries as Base64 and falls back to a
        // bundled pixel for unknown keys.
        val templateImageMap = template.content.images

        val ticketHeader = LinearLayout(context).also {
            it.orientation = LinearLayout.VERTICAL
            it.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // Entire Layout background
        setBackground(ticketHeader, ticketHeaderLayout.background)

        // Create and add rows
        ticketHeaderLayout.rows?.forEach { headerRow ->
            val ticketHeaderRow = createTicketHeaderRow(headerRow, context, ticketState, warntime, templateImageMap)
            // This replaces the WRAP_CONTENT params set inside createTicketHeaderRow with a fixed
            // height: the row's height is read as dp and converted to pixels.
            ticketHeaderRow.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                EosViewUtils.dpToPx(headerRow.height)
            )
            ticketHeader.addView(ticketHeaderRow)
        }

        // Rows are appended in list order, top to bottom; a null row list yields an empty,
        // background-only header.
        return ticketHeader
    }

    // ==============================================================================================
    // ==================================== TicketHeaderRow =========================================
    // ==============================================================================================
    /**
     * Create a TicketHeaderRow as a horizontal LinearLayout.
     */
    private fun createTicketHeaderRow(
        headerRow: TicketHeaderRow, context: Context, ticketState: TicketState,
        warntime: Int, templateImageMap: Map<String, String>
    ): ViewGroup {
        val ticketHeaderRow = LinearLayout(context).also {
            it.orientation = LinearLayout.HORIZONTAL
            it.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }

        // Background for the entire layout
        val backgroundHeaderRow = headerRow.background
        // Row backgrounds are optional, unlike the layout background, so rows without one let the
        // header background show through.
        if (backgroundHeaderRow != null) {
            setBackground(ticketHeaderRow, backgroundHeaderRow)
        }

        // Create and add columns
        guardWidth(headerRow.columns).forEach { headerColumn ->
            val ticketHeaderColumn = createTicketHeaderColumn(
                headerColumn, context, headerRow.height, ticketState, warntime, templateImageMap
            )
            // A null column, from a failed build or an unhandled content type, is skipped, and the
            // remaining columns share the row among their weights.
            if (ticketHeaderColumn != null) {
                // Width 0 with a weight makes LinearLayout split the row by weight; widths 30 and
                // 70 give weights 0.3 and 0.7, a 3:7 split. Because no weightSum is set, the
                // weights are taken relative to their own total: 30 and 30 still give each column
                // half the row.
                ticketHeaderColumn.layoutParams =
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                        headerColumn.width.toFloat() / 100F)

                // Margins
                (ticketHeaderColumn.layoutParams as LinearLayout.LayoutParams).setMargins(
                    EosViewUtils.dpToPx(headerColumn.marginLeft),
                    EosViewUtils.dpToPx(headerColumn.marginTop),
                    EosViewUtils.dpToPx(headerColumn.marginRight),
                    EosViewUtils.dpToPx(headerColumn.marginBottom)
                )

                // Margins are converted from dp and are subtracted from the space the weights
                // share.
                ticketHeaderRow.addView(ticketHeaderColumn)
            }
        }

        return ticketHeaderRow
    }

    /**
     * Create the TicketHeaderColumn, according to [TicketHeaderContent]. The width is implicitly
     * set by [TicketHeaderContent.width].
     */
    private fun createTicketHeaderColumn(headerContent: TicketHeaderContent,
         context: Context, height: Int, ticketState: TicketState, warntime: Int,
         templateImageMap: Map<String, String>
    ): View? {
        // Stays null when no branch matches or when creation throws; callers treat null as "leave
        // this column out".
        var ticketColumn: View? = null
        try {
            // Branch order matters: countdown and count-up content are also passed where
            // TicketHeaderContentText is expected, so they must be matched before the plain text
            // branch.
            when {
                headerContent is TicketHeaderContentCountDown -> {
                    // The countdown counts toward the end of the current ticket state, using the
                    // time value of the state's end.
                    ticketColumn = createCountDownView(headerContent, context, ticketState.end.time)
                }
                headerContent is TicketHeaderContentCountUp    -> {
                    // The count-up starts from the beginning of the state, and it receives the
                    // header's warn time.
                    ticketColumn = createCountUpView(headerContent, context, warntime, ticketState.begin.time)
                }
                headerContent is TicketHeaderContentText        -> {
                    ticketColumn = createTextView(headerContent, context)
                }
                headerContent is TicketHeaderContentColor       -> {
                    ticketColumn = createColorView(headerContent, context)
                }
                headerContent is TicketHeaderContentGradient    -> {
                    ticketColumn = createGradientView(headerContent, context)
                }
                headerContent is TicketHeaderContentAnalogClock -> {
                    ticketColumn = createAnalogClockView(headerContent, context)
                }
                headerContent is TicketHeaderContentImage       -> {
                    // The animated and gyroscope images are matched before the plain image
                    // fallback, because the outer branch already accepts any
                    // TicketHeaderContentImage.
                    ticketColumn = when(headerContent) {
                        is TicketHeaderContentImageAnimated -> {
                            createAnimatedImageView(headerContent, context, templateImageMap)
                        }
                        is TicketHeaderContentImageGyroscope -> {
                            createGyroscopeImageView(headerContent, context, templateImageMap)
                        }
                        else -> {
                            createImageView(headerContent, context, templateImageMap)
                        }
                    }
                }
                headerContent is TicketHeaderContentSecurityDots -> {
                    ticketColumn = createSecurityDotsView(headerContent, context, height)
                }
            }
        } catch (e: Exception) {
            // The message records the content type and the exception class and message, so one
            // broken column can be traced without crashing the whole header.
            val errorMessage = StringConcat.concat("Creation of view \"", headerContent.type,
                "\" for Ticket failed. ") + e.javaClass.simpleName + ": " + e.message
            LogCat.e(TAG, "createView: $errorMessage")
            val logMessage = LogMessage(CODE_TICKET_DISPLAY_FAILURE, errorMessage,
                KeyValueParam("ticket_id", ""))
            // Besides LogCat, the failure is stored through the log message repository under the
            // display-failure code.
            LogMessageRepositoryWrapper(context).insertLogMessage(logMessage)
        }
        return ticketColumn
    }

    // ==============================================================================================
    // ================== Views used in a TicketHeaderColumn =======================================
    // ==============================================================================================

    private fun createAnalogClockView(headerContent: TicketHeaderContentAnalogClock,
                                      context: Context): TickeosTicketClock {
        // The clock takes only a color from the template; size and position come from the column
        // layout params set by the row.
        return TickeosTicketClock(context, GraphicUtils.parseColor(
            headerContent.color))
    }

    private fun createAnimatedImageView(headerContent: TicketHeaderContentImageAnimated,
            context: Context, templateImageMap: Map<String, String>): AnimationView {
        val drawable = getDrawable(headerContent.key, context, templateImageMap)
        // Anything that is not a linear animation is treated as a circular one
        val view: AnimationView = when(headerContent.animation) {
            is TicketHeaderAnimationParamsLinear -> LinearAnimationView(context).apply {
                setAnimationAndDrawable(headerContent.animation as TicketHeaderAnimationParamsLinear, drawable)
            }
            else -> CircularAnimationView(context).apply {
                setAnimationAndDrawable(headerContent.animation as TicketHeaderAnimationParamsCircular, drawable)
            }
        }
        return view
    }

    private fun createColorView(headerContent: TicketHeaderContentColor, context: Context): View {
        // A plain view whose only job is to fill its column with one parsed color.
        return View(context).apply {
            setBackgroundColor(GraphicUtils.parseColor(headerContent.color))
        }
    }

    private fun createCountDownView(headerContent: TicketHeaderContentCountDown,
                                    context: Context, nextPeriodBegin: Long = 0L): AppCompatTextView {
        // Countdown and count-up views are built around the same stroke border strategy that plain
        // text columns use.
        val strategy = StrokeBorderStrategy(headerContent.borderColor, headerContent.borderWidth)
        return CountDownView(context, headerContent, nextPeriodBegin, strategy).also {
            styleTextView(it, headerContent)
            // The view is styled first and then started, so it begins ticking with its final text
            // settings.
            it.resetHandler(start = true)
        }
    }

    private fun createCountUpView(headerContent: TicketHeaderContentCountUp, context: Context,
                                  warntime: Int = 0, currentPeriodBegin: Long = 0): AppCompatTextView {
        val strategy = StrokeBorderStrategy(headerContent.borderColor, headerContent.borderWidth)
        return CountUpView(context, headerContent, warntime, currentPeriodBegin, strategy).also {
            styleTextView(it, headerContent)
            it.resetHandler(start = true)
        }
    }

    private fun createGradientView(headerContent: TicketHeaderContentGradient,
                                   context: Context): View {
        return View(context).also {
            // Only "horizontal" gives a left-to-right gradient; every other direction string falls
            // back to top-to-bottom.
            val gradientOrientation = if (StringChecks.matches(headerContent.direction, "horizontal")) {
                GradientDrawable.Orientation.LEFT_RIGHT
            } else {
                GradientDrawable.Orientation.TOP_BOTTOM  // Default for non-supported orientations.
            }
            val colorSize = headerContent.colors.size
            // One to three colors are accepted. Zero colors, or four or more, only log an error
            // and leave the view without a background, so the column renders empty.
            if (colorSize !in 1..3) {
                LogCat.e(TAG, "Error in createGradientView: $colorSize colors found.")
            } else {
                val colors = IntArray(colorSize)
                for (i in 0 until headerContent.colors.size) {
                    colors[i] = GraphicUtils.parseColor(headerContent.colors[i])
                }
                // With one color, the GradientDrawable draws a solid fill of that color.
                it.background = GradientDrawable(gradientOrientation, colors)
            }
        }
    }

    private fun createGyroscopeImageView(headerContent: TicketHeaderContentImageGyroscope,
            context: Context, templateImageMap: Map<String, String> = emptyMap()): View {
        val drawable = getDrawable(headerContent.key, context, templateImageMap)
        // The decoded or fallback drawable is handed to AcceleratorView, which handles any
        // movement itself.
        return AcceleratorView(context, drawable)
    }

    private fun createImageView(headerContent: TicketHeaderContentImage,
                                context: Context, templateImageMap: Map<String, String>): ImageView {
        return ImageView(context).apply {
            setImageDrawable(getDrawable(headerContent.key, context, templateImageMap))
            // CENTER_CROP fills the whole column and crops the overflow instead of letterboxing
            // the image.
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * The row height is passed through, in the same units as TicketHeaderRow.height.
     */
    private fun createSecurityDotsView(
        headerContent: TicketHeaderContentSecurityDots,
        context: Context,
        height: Int
    ): SecurityDotsView = SecurityDotsView(context, headerContent, height)

    private fun createTextView(headerContent: TicketHeaderContentText, context: Context): TextView {
        // BorderedTextView draws the configured border around the text
        val strategy = StrokeBorderStrategy(headerContent.borderColor, headerContent.borderWidth)
        return BorderedTextView(context, strategy).also {
            // The text is set before styling, so the single-line and ellipsis settings apply to
            // this exact string.
            it.text = headerContent.text
            styleTextView(it, headerContent)
        }
    }
    // ==============================================================================================
    // ==================================== Helper functions ========================================
    // ==============================================================================================
    private fun getDrawable(key: String, context: Context,
                            templateImageMap: Map<String, String>): Drawable? {
        val drawable: Drawable?
        if (templateImageMap.containsKey(key)) {
            drawable = EosViewUtils.convertBase64ToDrawable(context, templateImageMap[key])
        } else {
            // Use a fallback pixel image
            LogCat.e(TAG, "getDrawable(String): ${StringConcat.concat("The image \"", key,
                    "\" could not be found. Probably the TicketTemplate is configured wrong. " +
                     "Using \"fallback_pixel\" image.")}")
            drawable = ContextCompat.getDrawable(context, R.drawable.eos_ms_fallback_pixel)
        }
        return drawable
    }

    /**
     * Shares createGradientView's direction and color-count rules, but returns null instead of
     * logging when the color count is outside 1 to 3.
     */
    private fun fetchGradient(gradientContent: TicketHeaderContentGradient): GradientDrawable? {
        val gradientOrientation = when {
            StringChecks.matches(gradientContent.direction, "horizontal") -> {
                GradientDrawable.Orientation.LEFT_RIGHT
            }
            else                                                                            -> {
                GradientDrawable.Orientation.TOP_BOTTOM  // Default for non-supported orientations.
            }
        }
        val colorSize = gradientContent.colors.size

        return if (colorSize in 1..3) {
            val colors = IntArray(colorSize)
            for (i in 0 until gradientContent.colors.size) {
                colors[i] = GraphicUtils.parseColor(gradientContent.colors[i])
            }
            GradientDrawable(gradientOrientation, colors)
        } else {
            null
        }
    }

    /**
     * Validates the sum of widths only for logging; it never rescales, so the actual proportions
     * come from the LinearLayout weights.
     */
    private fun guardWidth(headerColumns: Iterable<TicketHeaderContent>): Iterable<TicketHeaderContent> {
        if (headerColumns.sumBy { it.width } != 100) {
            LogCat.e(TAG, "TicketHeaderContent width does not add up to 100.")
        }
        return headerColumns
    }

    private fun setBackground(ticketHeader: ViewGroup, background: TicketHeaderContent) {
        // Only color and gradient content can act as a background; any other content type is
        // ignored and the view keeps its default background.
        when {
            background is TicketHeaderContentColor    -> {
                background.let {
                    setBackgroundColor(ticketHeader, it)
                }
            }
            background is TicketHeaderContentGradient -> {
                background.let {
                    setGradient(ticketHeader, it)
                }
            }
        }
    }

    /**
     * The color string is parsed by GraphicUtils and applied as a solid background to the whole
     * group.
     */
    private fun setBackgroundColor(view: ViewGroup, backgroundColor: TicketHeaderContentColor) {
        val color = GraphicUtils.parseColor(backgroundColor.color)
        view.setBackgroundColor(color)
    }

    private fun setFadingAnimation(view: TextView, isFading: Boolean, fadingDuration: Int) {
        // Fades from invisible to fully opaque and back, without end. With fadingDuration 2, each
        // fade in and each fade out lasts 2000 ms, and the animation starts after a 20 ms offset.
        if (isFading) {
            AlphaAnimation(0f, 1f).also {
                it.duration = fadingDuration.toLong() * SECONDS_TO_MILLIS
                it.startOffset = 20
                it.repeatMode = Animation.REVERSE
                it.repeatCount = Animation.INFINITE
                view.startAnimation(it)
            }
        }
    }

    private fun setGradient(view: ViewGroup, backgroundGradient: TicketHeaderContentGradient) {
        val gradient = fetchGradient(backgroundGradient)
        // A null gradient, from a bad color count, leaves any earlier background in place.
        if (gradient != null) {
            view.background = gradient
        }
    }

    private fun styleTextView(view: TextView, headerContent: TicketHeaderContentText) {
        view.setTextColor(GraphicUtils.parseColor(headerContent.color))
        // TextView.textSize is in scaled pixels, so the template size follows the user's font
        // scale.
        view.textSize = headerContent.size

        // Each setTypeface call replaces the previous style, so bold plus italic first sets BOLD,
        // then ITALIC, and finally BOLD_ITALIC from the third check.
        if (headerContent.isBold) {
            view.setTypeface(null, Typeface.BOLD)
        }
        if (headerContent.isItalic) {
            view.setTypeface(null, Typeface.ITALIC)
        }
        if (headerContent.isBold && headerContent.isItalic) {
            view.setTypeface(null, Typeface.BOLD_ITALIC)
        }

        // "center" maps to CENTER_HORIZONTAL and "right" to END. Anything else, including "left",
        // aligns to START, and all three are combined with vertical centering.
        val horizontalAlignment = when {
            StringChecks.matches(headerContent.alignment, "center") -> {
                Gravity.CENTER_HORIZONTAL
            }
            StringChecks.matches(headerContent.alignment, "right")  -> {
                Gravity.END
            }
            else                                                                                        -> {
                Gravity.START // Default for non-supported align types.
            }
        }
        view.gravity = horizontalAlignment or Gravity.CENTER_VERTICAL
        // Text is kept to one line and truncated at the end with an ellipsis, so long text never
        // pushes the row taller than its fixed height.
        view.isSingleLine = true
        view.setLines(1)
        view.ellipsize = TextUtils.TruncateAt.END
        // Fading is applied last, after all other styling, and only when the content's fading flag
        // is set.
        setFadingAnimation(view, headerContent.isIsfading, headerContent.fadingDuration)
    }
}
