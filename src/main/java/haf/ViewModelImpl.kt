/*
 * Turns a ticket configuration into web-view ticket UI that follows the ticket's validity
 * timeline. ticketFlow supplies configurations. For each one, ticketWithState loops: it classifies
 * the current instant as FUTURE, VALID, WARN or INVALID, emits it with the state's bounds
 * converted to the elapsed-realtime timeline, then suspends until the next boundary. ticket maps
 * each emission into three parts: a header (the per-state override or the global one), pages with
 * the style placeholder replaced, and, for dynamic barcodes, a stream of PNG images embedded as
 * Base64. A failure anywhere in that chain is written to state rather than thrown to ticket's
 * collectors.
 */
package haf

import android.graphics.Bitmap
import android.os.SystemClock
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.util.Log
import app.core.AccelerometerImageUi
import app.core.Animation
import app.core.AztecCode
import app.core.Background
import app.core.Background2
import app.core.ClockElement
import app.core.ColorSlotContent
import app.core.CounterState
import app.core.EmptySlotContent
import app.core.GradientUi
import app.core.SecurityDotsConfig
import app.core.SecurityProviderKey
import app.core.SlotIconContent
import app.core.StaticImageUi
import app.core.TextEffects
import app.core.TextProperties
import app.core.TicketStyles
import app.core.AnalogClock
import app.core.AnimatedImage
import app.core.BarcodeSource
import app.core.ContentElement
import app.core.ContentLambda
import app.core.GetTicketUseCase
import app.core.Gradient
import app.core.GyroscopeImage
import app.core.HeaderRow
import app.core.Image
import app.core.LayoutElement
import app.core.MutableUiState
import app.core.Resource
import app.core.SecurityDots
import app.core.Sentinel
import app.core.SolidColor
import app.core.TextElement
import app.core.TextStyle
import app.core.TextUi
import app.core.TicketActionUseCase
import app.core.TicketConfig
import app.core.TicketCounter
import app.core.TicketHeader
import app.core.TicketHeaderData
import app.core.TicketHeaderOne
import app.core.TicketHeaderTwo
import app.core.TicketHeaders
import app.core.TicketSecurityKey
import app.core.TicketSecurityProviderResolver
import app.core.TimeProvider2
import app.core.UiResult
import app.core.WebViewTicketUi
import app.core.EntitlementCodeBitmapGenerator
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.util.Base64
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

/**
 * Both ids are read once from the SavedStateHandle at construction. computeContext is added to
 * viewModelScope only for sharing the ticket flow.
 */
public class ViewModelImpl(
    private val timeProvider: TimeProvider2,
    val ticketActionUseCase: TicketActionUseCase,
    private val zoneId: ZoneId,
    getTicketUseCase: GetTicketUseCase,
    private val getSecuredTicketUseCase: TicketSecurityProviderResolver,
    private val entitlementCodeBitmapGenerator: EntitlementCodeBitmapGenerator,
    handle: SavedStateHandle,
    computeContext: CoroutineContext,
) : ViewModel() {

    /**
     * Starts as Loading. In this class it is written only by the catch on the ticket chain below.
     */
    private val _state = MutableStateFlow<UiResult<Throwable>>(UiResult.Loading)

    /**
     * Refers to the same flow object as _state, so readers of state see the error written by the
     * catch.
     */
    public val state: MutableUiState = _state

    /**
     * A missing argument falls back to an empty string instead of failing construction.
     */
    private val entitlementId: String = handle.get<String>("sourceKey") ?: ""
    private val sku: String = handle.get<String>("ticketId") ?: ""
    /**
     * Re-exposes the private ids under the names of the handle keys they were read from.
     */
    val sourceKey: String get() = entitlementId
    val ticketId: String get() = sku

    /**
     * Built once per view model. Null configurations are dropped, so the state loop below only
     * starts from a loaded ticket.
     */
    public val ticketFlow: Flow<TicketConfig> = getTicketUseCase.webViewTicketAsFlow(
        entitlementId,
        sku,
    ).filterNotNull()

    // Emits the ticket together with its current state and waits until the next state boundary.
    private val ticketWithState: Flow<TicketWithState>
        get() = ticketFlow.transformLatest { ticketConfig ->
            while (true) {
                // Read once per pass, so every branch classifies and bounds the state against the
                // same instant.
                val nowInstant = timeProvider.now()
                // we have to synchronize the wall-clock time with the elapsed-realtime timeline
                val offset = nowInstant.toEpochMilli() - SystemClock.elapsedRealtime()

                // The warning window is the last warnTime before validityEnd. For example,
                // validity 10:00 to 12:00 with a warnTime of 30 minutes gives 11:30 to 12:00.
                val warningStart = ticketConfig.validityEnd.minus(ticketConfig.warnTime)
                // Adding warnTime back makes warningEnd equal validityEnd, so the window closes
                // exactly when the ticket expires.
                val warningEnd = warningStart.plus(ticketConfig.warnTime)

                // Branch order matters: WARN is tested first, so an instant inside the warning
                // window is WARN even if it is also before validityBegin. Each later branch relies
                // on the earlier tests having failed.
                when {

                    // The window is half-open: at warningEnd the ticket is no longer WARN and
                    // falls through to INVALID on the next pass.
                    nowInstant >= warningStart && nowInstant < warningEnd -> {

                        val state = TicketState.WARN
                        state.report(warningStart, warningEnd)
                        val stateInfo = StateInfo(warningStart.toElapsedMillis(offset), warningEnd.toElapsedMillis(offset))
                        emit(TicketWithState(ticketConfig, state, stateInfo))

                        // The loop then re-reads the time and picks the next state.
                        // transformLatest cancels this wait if a new configuration arrives.
                        timeProvider.delayUntil(warningEnd)
                    }

                    nowInstant < ticketConfig.validityBegin -> {

                        // Before validityBegin the start is unbounded unless the warning window
                        // already ended. That can only happen when validityEnd does not lie after
                        // validityBegin.
                        val validFrom = selectNextInstant(nowInstant, Instant.MIN, warningEnd)
                        // Ends at validityBegin, or earlier at warningStart if the warning window
                        // opens first. At 9:00 with begin 10:00 and warningStart 11:30, validTo is
                        // 10:00.
                        val validTo = clampInstant(nowInstant, ticketConfig.validityBegin, warningStart)

                        val state = TicketState.FUTURE
                        state.report(validFrom, validTo)
                        val stateInfo = StateInfo(validFrom.toElapsedMillis(offset), validTo.toElapsedMillis(offset))
                        emit(TicketWithState(ticketConfig, state, stateInfo))

                        timeProvider.delayUntil(validTo)
                    }

                    nowInstant < ticketConfig.validityEnd -> {

                        // Starts at validityBegin unless a warning window already ended after it.
                        // With the example times at 10:00, this gives 10:00.
                        val validFrom = selectNextInstant(nowInstant, ticketConfig.validityBegin, warningEnd)
                        // Ends at warningStart while that is still ahead, else at validityEnd. At
                        // 10:00 in the example this is 11:30, so the next pass enters WARN.
                        val validTo = clampInstant(nowInstant, ticketConfig.validityEnd, warningStart)

                        val state = TicketState.VALID
                        state.report(validFrom, validTo)
                        val stateInfo = StateInfo(validFrom.toElapsedMillis(offset), validTo.toElapsedMillis(offset))
                        emit(TicketWithState(ticketConfig, state, stateInfo))

                        timeProvider.delayUntil(validTo)
                    }

                    else -> {

                        // Starts at warningEnd (equal to validityEnd) when that lies after
                        // validityBegin and has passed. At 12:00 in the example, validFrom is
                        // 12:00.
                        val validFrom = selectNextInstant(nowInstant, ticketConfig.validityBegin, warningEnd)
                        // Stays Instant.MAX unless warningStart lies strictly between now and it.
                        val validTo = clampInstant(nowInstant, Instant.MAX, warningStart)

                        val state = TicketState.INVALID
                        state.report(validFrom, validTo)
                        val stateInfo = StateInfo(validFrom.toElapsedMillis(offset), validTo.toElapsedMillis(offset))
                        emit(TicketWithState(ticketConfig, state, stateInfo))

                        // An unbounded INVALID state is final. The loop exits and nothing more is
                        // emitted for this configuration until a new one arrives.
                        if (validTo == Instant.MAX) break
                        timeProvider.delayUntil(validTo)
                    }
                }
            }
        }

    /**
     * flatMapLatest cancels the previous header and barcode subscription on every new state, so
     * pages from two states are not mixed. stateIn stops the upstream as soon as the last
     * subscriber leaves and resets the cached ticket to null five seconds later. A subscriber
     * returning within that time first sees the last ticket while the state loop restarts.
     */
    public val ticket: StateFlow<WebViewTicketUi?> = ticketWithState.flatMapLatest { current ->
        val ticketConfig = current.ticket
        val state = current.state
        val stateInfo = current.stateInfo

        // TicketHeaders.One overrides single edges per state on top of the global header.
        // TicketHeaders.Two swaps the whole row layout per state, falling back to global when a
        // state has none.
        val headerSpec = when (val header = ticketConfig.headers) {
            is TicketHeaders.One -> {
                val override = header.edgesFor(state)
                // No override for this state means the global header is used unchanged.
                if (override == null) {
                    header.global
                } else {
                    val base = header.global
                    // Merges edge by edge. The background is taken from the global header, since
                    // the override's background is not read here.
                    TicketHeaderOne(
                        base.background,
                        resolveEdge(base.left, override.left),
                        resolveEdge(base.top, override.top),
                        resolveEdge(base.right, override.right),
                        resolveEdge(base.bottom, override.bottom),
                    )
                }
            }

            is TicketHeaders.Two -> header.rowsFor(state) ?: header.global
        }

        // An implementation other than the two handled ones throws, and the catch below turns that
        // into an error state.
        val headerUi: TicketHeader = when (headerSpec) {
            is TicketHeaderOne -> TicketHeader.TicketHeaderLayout(
                start = asSpecificOrNull(headerSpec.left)?.let { createDefaultWidget(it, stateInfo) },
                top = asSpecificOrNull(headerSpec.top)?.let { createDefaultWidget(it, stateInfo) },
                end = asSpecificOrNull(headerSpec.right)?.let { createDefaultWidget(it, stateInfo) },
                bottom = asSpecificOrNull(headerSpec.bottom)?.let { createDefaultWidget(it, stateInfo) },
                background = headerSpec.background?.let { mapBackground(it) },
            )

            is TicketHeaderTwo -> createRow(headerSpec, stateInfo)
            else -> throw IllegalArgumentException("Unknown header implementation")
        }

        // replaces the state dependent placeholder in every content entry
        val placeholder = ticketConfig.styles
        // A state-specific style takes precedence over the global one. When both are null, the
        // pages are left untouched, placeholder included.
        val placeholderValue = placeholder.valueFor(state) ?: placeholder.global
        val contents = if (placeholderValue != null) {
            // With STYLE_PLACEHOLDER, this replaces every occurrence of {style} in each page.
            ticketConfig.pages.map { it.replace("{" + STYLE_PLACEHOLDER + "}", placeholderValue) }
        } else {
            ticketConfig.pages
        }

        // A static barcode gives one emission of the pages. A dynamic one re-renders them each
        // time the secured data yields new bytes.
        val contentFlow: Flow<List<String>> = when (val code = ticketConfig.barcodeConfiguration) {
            BarcodeSource.StaticBarcode -> flowOf(contents)
            is BarcodeSource.Dynamic -> {
                // Requested again on each state emission, because flatMapLatest rebuilds this
                // block every time.
                val securedEntitlementData =
                    getSecuredTicketUseCase.getSecuredEntitlementData(code.securityProviderKey.toTicketSecurityKey(), code.aztecCode)
                flow {
                    // Loading results give null and are skipped, so pages are emitted only once
                    // bytes exist. An Error without fallback throws here and reaches the catch.
                    securedEntitlementData.collect { data ->
                        data.toCodeBytes(code.fallbackAllowed, code.aztecCode)?.let { emit(it) }
                    }
                }.map { bytes ->
                    val barcode = createBarcode(bytes)
                    // Uses the placeholder name from the barcode configuration, wrapped in braces
                    // like the style placeholder.
                    contents.map { it.replace("{" + code.placeHolder + "}", barcode) }
                }
            }
        }

        // The header, background and top-bar settings are fixed per state; only the page list
        // varies between emissions of one state.
        contentFlow.map { WebViewTicketUi(headerUi, it, ticketConfig.background, ticketConfig.isHeaderFixed, ticketConfig.topBarConfig) }
    }.catch {
        // After an error is stored in _state, the ticket flow completes, so ticket keeps its last
        // value instead of failing its collectors.
        _state.value = UiResult(it)
    }.stateIn(
        scope = viewModelScope + computeContext,
        started = SharingStarted.WhileSubscribed(
            replayExpirationMillis = 5000L,
            stopTimeoutMillis = 0L,
        ),
        initialValue = null,
    )

    /**
     * Renders the bytes through the bitmap generator, compresses them to PNG and returns Base64
     * text for embedding in a page. Empty bytes fail the require with IllegalArgumentException.
     */
    private suspend fun createBarcode(bytes: ByteArray): String {
        require(bytes.isNotEmpty()) { "Barcode data was empty!" }
        val bitmap: Bitmap = entitlementCodeBitmapGenerator.generate(bytes)
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return Base64.getEncoder().encodeToString(stream.toByteArray())
    }

    /**
     * Both empty sentinels map to null, so that edge gets no widget at all. Any content element
     * passes through unchanged.
     */
    private fun asSpecificOrNull(sentinel: Sentinel): ContentElement? = when (sentinel) {
        Sentinel.EmptyB, Sentinel.EmptyA -> null
        is ContentElement -> sentinel
    }

    /**
     * Colors are passed to Color as stored and sizes become sp. Fading and border are converted by
     * the extensions near the end of the class.
     */
    private fun mapTextStyle(style: TextStyle): TextProperties {
        fun mapAlignment(alignment: TextStyle.Alignment): TextAlign = when (alignment) {
            TextStyle.Alignment.LEFT -> TextAlign.Left
            TextStyle.Alignment.CENTER -> TextAlign.Center
            TextStyle.Alignment.RIGHT -> TextAlign.Right
        }

        return TextProperties(
            color = Color(style.color),
            fontSize = style.size.sp,
            bold = style.bold,
            italic = style.italic,
            textAlign = mapAlignment(style.alignment),
            alpha = style.fading.toAnimation(),
            border = style.border.toLine(),
        )
    }

    /**
     * Header backgrounds get zero padding and a row weight of 1.
     */
    private fun mapBackground(background: Background2): Background = when (background) {
        is SolidColor -> ColorSlotContent(
            color = Color(background.color),
            padding = PaddingValues(
                horizontal = 0.dp,
                vertical = 0.dp,
            ),
            rowWeight = 1,
        )

        is Gradient -> GradientUi(
            colors = background.colors.map { Color(it) },
            direction = background.direction,
            rowWeight = 1,
            padding = PaddingValues(
                horizontal = 0.dp,
                vertical = 0.dp,
            ),
        )
    }

    /**
     * Edge widgets of a TicketHeaderOne all get weight 1 and no padding. Row widgets instead take
     * their weight and margin from the layout.
     */
    private fun createDefaultWidget(spec: ContentElement, stateInfo: StateInfo): ContentLambda = createWidget(
        spec = spec,
        stateInfo = stateInfo,
        weight = 1,
        padding = PaddingValues(
            horizontal = 0.dp,
            vertical = 0.dp,
        ),
    )

    /**
     * stateInfo is used only by TicketCounter. Any element type not listed throws
     * IllegalArgumentException, which the ticket chain turns into an error state.
     */
    private fun createWidget(
        spec: ContentElement,
        stateInfo: StateInfo,
        weight: Int,
        padding: PaddingValues,
    ): ContentLambda = when (spec) {
        is AnalogClock -> ClockElement(
            color = Color(spec.color),
            timeProvider = timeProvider,
            zone = zoneId,
            rowWeight = weight,
            padding = padding,
        )

        is AnimatedImage -> SlotIconContent(
            image = spec.image,
            animation = spec.imageAnimationType.toAnimation(),
            repeatMode = when (spec.imageRepeatMode) {
                AnimatedImage.RepeatMode.REVERSE -> RepeatMode.Reverse
                AnimatedImage.RepeatMode.RESTART -> RepeatMode.Restart
            },
            rowWeight = weight,
            padding = padding,
        )

        is SolidColor -> ColorSlotContent(
            color = Color(spec.color),
            padding = padding,
            rowWeight = weight,
        )

        is TicketCounter -> CounterState(
            steps = spec.schemata.sortedWith(compareBy { it.start }).map { CounterState.Step(it.text, it.start) },
            timeSource = when (spec.direction) {
                // UP counts from the start of the current state and DOWN counts
                // towards its end. Both values are elapsed-realtime millis and may be
                // Long.MIN_VALUE or Long.MAX_VALUE for an unbounded end.
                TicketCounter.Direction.UP -> CounterState.TimeBase.FromStart(stateInfo.startMillis)
                // Steps are sorted by start with a stable sort, so equal starts keep their
                // configured order. For example, a VALID state bounded by warningStart counts down
                // to that elapsed time, while an endMillis of Long.MAX_VALUE is never reached.
                TicketCounter.Direction.DOWN -> CounterState.TimeBase.UntilEnd(stateInfo.endMillis)
            },
            style = mapTextStyle(spec.style),
            rowWeight = weight,
            padding = padding,
        )

        is Gradient -> GradientUi(
            colors = spec.colors.map { Color(it) },
            direction = spec.direction,
            rowWeight = weight,
            padding = padding,
        )

        is GyroscopeImage -> AccelerometerImageUi(
            image = spec.image,
            rowWeight = weight,
            padding = padding,
        )

        is Image -> StaticImageUi(
            image = spec.image,
            rowWeight = weight,
            padding = padding,
        )

        is TextElement -> TextUi(
            text = spec.text.toString(),
            textProperties = mapTextStyle(spec.textProperties),
            rowWeight = weight,
            padding = padding,
        )

        is SecurityDots -> SecurityDotsConfig(
            spec.count,
            Color(spec.colorDefault),
            Color(spec.colorActive),
            spec.sizeDefault.dp,
            spec.sizeActive.dp,
            spec.distance.dp,
            spec.speed,
            spec.directionReversed,
            weight,
            padding,
        )

        else -> throw IllegalArgumentException("Unknown slot content: $spec")
    }

    // Inherit keeps the base edge, every other value replaces it.
    private fun resolveEdge(
        base: Sentinel,
        edge: Sentinel,
    ): Sentinel {
        // For example, a base AnalogClock with edge EmptyA gives no widget, with EmptyB keeps the
        // clock, and with an Image shows the image.
        return when (edge) {
            Sentinel.EmptyB -> base
            Sentinel.EmptyA, is ContentElement -> edge
        }
    }

    /**
     * Each row gets its configured height in dp. Content cells use their own weight and turn their
     * margin into padding, and spacers keep only their weight. Row backgrounds stay null, while
     * the header background is mapped.
     */
    private fun createRow(header: TicketHeaderTwo, stateInfo: StateInfo): TicketHeader =
        TicketHeader.TicketHeaderImage(TicketHeaderData(
            rows = header.rows.map { row ->
                HeaderRow(
                    height = row.height.dp,
                    elements = row.columns.map { e: LayoutElement ->
                        when (e) {
                            is LayoutElement.Content -> createWidget(
                                spec = e.content,
                                stateInfo = stateInfo,
                                weight = e.weight,
                                padding = PaddingValues(
                                    start = e.margin.left.dp,
                                    top = e.margin.top.dp,
                                    end = e.margin.right.dp,
                                    bottom = e.margin.bottom.dp,
                                )
                            )

                            is LayoutElement.Spacer -> EmptySlotContent(e.weight)
                        }
                    },
                    background = null,
                )
            },
            background = header.background?.let { mapBackground(it) },
        ))

    /**
     * Subtracts offset to move a wall-clock instant onto the elapsed-realtime timeline. For
     * example, wall time 1,000,500 ms with offset 999,600 gives 900. Instant.MIN and MAX map to
     * the Long limits that mark unbounded ends.
     */
    private fun Instant.toElapsedMillis(offset: Long): Long {
        return when (this) {
            Instant.MIN -> Long.MIN_VALUE
            Instant.MAX -> Long.MAX_VALUE
            else -> {
                // Instants near the range limits overflow in minusMillis or toEpochMilli. The
                // catch clamps them to the Long limit on their side of the epoch.
                try {
                    minusMillis(offset).toEpochMilli()
                } catch (e: RuntimeException) {
                    if (this <= Instant.EPOCH) {
                        Long.MIN_VALUE
                    } else {
                        Long.MAX_VALUE
                    }
                }
            }
        }
    }

    /**
     * Returns second only when it has already passed and lies after first, else first. With first
     * 10:00 and second 12:00, now 12:00 gives 12:00 and now 10:00 gives 10:00.
     */
    private fun selectNextInstant(
        actualNow: Instant,
        first: Instant,
        second: Instant,
    ): Instant {

        val current = if (second <= actualNow && second > first) second else first

        return current
    }

    /**
     * Returns candidate only when it lies strictly between first and second, else second. With
     * first 10:00 and second 12:00, candidate 11:30 gives 11:30 and candidate 9:00 gives 12:00.
     */
    private fun clampInstant(
        first: Instant,
        second: Instant,
        candidate: Instant,
    ): Instant = if (first < candidate && candidate < second) candidate else second

    /**
     * Called in every branch before the emit, so each state is logged before the UI receives it.
     */
    private fun TicketState.report(validFrom: Instant, validUntil: Instant) {
        StateReporter.report(
            state = this,
            validFrom = validFrom,
            validUntil = validUntil,
        )
    }

    /**
     * One emission of the state loop: the configuration, its classified state and that state's
     * elapsed-realtime bounds.
     */
    public data class TicketWithState(
        val ticket: TicketConfig,
        val state: TicketState,
        val stateInfo: StateInfo,
    )

    /** The state of a web ticket at a time; each shows its own header and style, if the ticket has one. */
    public enum class TicketState { FUTURE, VALID, WARN, INVALID }

    /** The bounds of the current state on the elapsed-realtime timeline (Long limits: unbounded). */
    public data class StateInfo(val startMillis: Long, val endMillis: Long)

    /** Logs each state a shown web ticket enters, with its bounds. */
    public object StateReporter {
        fun report(state: TicketState, validFrom: Instant, validUntil: Instant) {
            Log.i("WebViewTicket", "ticket state $state from $validFrom until $validUntil")
        }
    }

    /** Waits until [instant] of this provider's time; an instant too far ahead waits for good. */
    private suspend fun TimeProvider2.delayUntil(instant: Instant) {
        // toMillis throws ArithmeticException when the gap overflows a Long, as for Instant.MAX.
        // That case becomes the longest possible wait.
        val millis = try {
            Duration.between(now(), instant).toMillis()
        } catch (e: ArithmeticException) {
            Long.MAX_VALUE
        }
        // A past instant gives a negative value, so delay returns at once and the loop
        // re-evaluates immediately.
        delay(millis)
    }

    /**
     * Null means this state has no edge override, and the caller uses the global header.
     */
    private fun TicketHeaders.One.edgesFor(state: TicketState): TicketHeaderOne? = when (state) {
        TicketState.FUTURE -> future
        TicketState.VALID -> valid
        TicketState.WARN -> warn
        TicketState.INVALID -> invalid
    }

    /**
     * Null means this state has no own row layout, and the caller uses the global one.
     */
    private fun TicketHeaders.Two.rowsFor(state: TicketState): TicketHeaderTwo? = when (state) {
        TicketState.FUTURE -> future
        TicketState.VALID -> valid
        TicketState.WARN -> warn
        TicketState.INVALID -> invalid
    }

    /**
     * Null makes the caller fall back to the global style, which may itself be null.
     */
    private fun TicketStyles.valueFor(state: TicketState): String? = when (state) {
        TicketState.FUTURE -> future
        TicketState.VALID -> valid
        TicketState.WARN -> warn
        TicketState.INVALID -> invalid
    }

    /**
     * Motics keys become MobilePlus keys with the id converted by toInt; None maps to Nop.
     */
    private fun SecurityProviderKey.toTicketSecurityKey(): TicketSecurityKey = when (this) {
        is SecurityProviderKey.Motics -> TicketSecurityKey.MobilePlus(moticsId.toInt())
        SecurityProviderKey.None -> TicketSecurityKey.Nop
    }

    /**
     * The bytes to show of a secured code: the secured ones, or the plain aztec code when the
     * security provider failed and the ticket allows it (else the failure ends the ticket stream);
     * null while they load.
     */
    private fun Resource<ByteArray?>.toCodeBytes(fallbackAllowed: Boolean, aztecCode: AztecCode.Raw): ByteArray? = when (this) {
        is Resource.Success -> data ?: aztecCode.byteArray.takeIf { fallbackAllowed }
        is Resource.Loading -> null
        is Resource.Error -> if (fallbackAllowed) aztecCode.byteArray else throw throwable
    }

    /**
     * Enabled fading becomes a pulse with the configured duration; disabled text stays static.
     */
    private fun TextStyle.Fading.toAnimation(): TextEffects.Animation = when (this) {
        is TextStyle.Fading.Enabled -> TextEffects.Animation.Pulsing(duration)
        TextStyle.Fading.Disabled -> TextEffects.Animation.Static
    }

    /**
     * A visible border keeps its width and color.
     */
    private fun TextStyle.Border.toLine(): TextEffects.Border = when (this) {
        is TextStyle.Border.Visible -> TextEffects.Border.Line(width, color)
        TextStyle.Border.None -> TextEffects.Border.None
    }

    private fun AnimatedImage.AnimationType.toAnimation(): Animation = when (this) {
        AnimatedImage.AnimationType.LINEAR -> Animation.Linear
        AnimatedImage.AnimationType.CIRCULAR -> Animation.Circular
    }

    private companion object {
        /** The placeholder in a ticket's pages that takes the style of the current state. */
        const val STYLE_PLACEHOLDER = "style"
    }
}
