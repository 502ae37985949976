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
import java.io.ByteArrayOutputStream
import java.time.Instant
import java.time.ZoneId
import java.util.Base64
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

public class ViewModelImpl(
    private val timeProvider: TimeProvider,
    private val ticketActionUseCase: TicketActionUseCase,
    private val zoneId: ZoneId,
    getTicketUseCase: GetTicketUseCase,
    private val getSecuredTicketUseCase: SecuredTicketUseCase,
    private val entitlementCodeBitmapGenerator: EntitlementCodeBitmapGenerator,
    handle: SavedStateHandle,
    computeContext: CoroutineContext,
) : ViewModel() {

    private val _state = MutableStateFlow<UiResult<EntitlementUiState, CheckoutError>?>(UiResult.Loading)

    public val state: StateFlow<UiResult<EntitlementUiState, CheckoutError>?> = _state

    /**
     * A missing argument is passed on as an empty string instead of failing here.
     */
    private val entitlementId: String = handle.get<String>("sourceKey") ?: ""
    private val sku: String = handle.get<String>("ticketId") ?: ""

    public val ticketFlow: Flow<TicketConfig> = getTicketUseCase.webViewTicketAsFlow(
        entitlementId,
        sku,
    )

    // Emits the ticket together with its current state and waits until the next state boundary.
    private val ticketWithState: Flow<TicketWithState>
        get() = ticketFlow.transformLatest { ticketConfig ->
            while (true) {
                // The time is read once per pass so every comparison below uses the same instant.
                val nowInstant = timeProvider.now()
                // we have to synchronize the wall-clock time with the elapsed-realtime timeline
                val offset = nowInstant.toEpochMilli() - SystemClock.elapsedRealtime()

                val warningStart = ticketConfig.warningStart
                val warningEnd = warningStart.plus(ticketConfig.warningDuration)

                when {

                    // The warning window is checked before the validity ranges, so it overrides
                    // FUTURE, VALID and INVALID while it lasts.
                    nowInstant >= warningStart && nowInstant < warningEnd -> {

                        val state = TicketState.WARN
                        state.report(warningStart, warningEnd)
                        val stateInfo = StateInfo(warningStart.toElapsedMillis(offset), warningEnd.toElapsedMillis(offset))
                        emit(TicketWithState(ticketConfig, state, stateInfo))

                        // After each wait the loop reads the time again and works out the state
                        // from scratch.
                        timeProvider.delayUntil(warningEnd)
                    }

                    nowInstant < ticketConfig.validFrom -> {

                        // The state's reported start moves to warningEnd only if that warning has
                        // already ended and ended after the regular start.
                        val validFrom = selectNextInstant(nowInstant, Instant.MIN, warningEnd)
                        // The state ends early where the warning begins, but only if warningStart
                        // lies strictly between now and the regular end. For example, now=10,
                        // validFrom=50 and warningStart=30 give validTo=30.
                        val validTo = clampInstant(nowInstant, ticketConfig.validFrom, warningStart)

                        val state = TicketState.FUTURE
                        state.report(validFrom, validTo)
                        val stateInfo = StateInfo(validFrom.toElapsedMillis(offset), validTo.toElapsedMillis(offset))
                        emit(TicketWithState(ticketConfig, state, stateInfo))

                        timeProvider.delayUntil(validTo)
                    }

                    nowInstant < ticketConfig.validUntil -> {

                        val validFrom = selectNextInstant(nowInstant, ticketConfig.validFrom, warningEnd)
                        val validTo = clampInstant(nowInstant, ticketConfig.validUntil, warningStart)

                        val state = TicketState.VALID
                        state.report(validFrom, validTo)
                        val stateInfo = StateInfo(validFrom.toElapsedMillis(offset), validTo.toElapsedMillis(offset))
                        emit(TicketWithState(ticketConfig, state, stateInfo))

                        timeProvider.delayUntil(validTo)
                    }

                    else -> {

                        val validFrom = selectNextInstant(nowInstant, ticketConfig.validFrom, warningEnd)
                        val validTo = clampInstant(nowInstant, Instant.MAX, warningStart)

                        val state = TicketState.INVALID
                        state.report(validFrom, validTo)
                        val stateInfo = StateInfo(validFrom.toElapsedMillis(offset), validTo.toElapsedMillis(offset))
                        emit(TicketWithState(ticketConfig, state, stateInfo))

                        // With no warning ahead, INVALID is final, so the loop stops instead of
                        // waiting on Instant.MAX. A new config from ticketFlow still restarts the
                        // loop through transformLatest.
                        if (validTo == Instant.MAX) break
                        timeProvider.delayUntil(validTo)
                    }
                }
            }
        }

    /**
     * flatMapLatest cancels the previous content flow, including any secured-code collection,
     * whenever the state or ticket changes.
     */
    public val ticket: StateFlow<WebTicketUiState?> = ticketWithState.flatMapLatest { current ->
        val ticketConfig = current.ticket
        val state = current.state
        val stateInfo = current.stateInfo

        val headerSpec = when (val header = ticketConfig.header) {
            is HeaderSpec.Edges -> {
                // A null override keeps the base header unchanged. Otherwise each edge is merged
                // separately, and the background always comes from the base.
                val override = header.edgesFor(state)
                if (override == null) {
                    header.base
                } else {
                    val base = header.base
                    EdgesHeaderSpec(
                        base.background,
                        resolveEdge(base.left, override.left),
                        resolveEdge(base.top, override.top),
                        resolveEdge(base.right, override.right),
                        resolveEdge(base.bottom, override.bottom),
                    )
                }
            }

            is HeaderSpec.Rows -> header.rowsFor(state) ?: header.base
        }

        val headerUi: TicketHeaderUi = when (headerSpec) {
            is EdgesHeaderSpec -> TicketHeaderUi.Edges(
                asSpecificOrNull(headerSpec.left)?.let { createDefaultWidget(it, stateInfo) },
                asSpecificOrNull(headerSpec.top)?.let { createDefaultWidget(it, stateInfo) },
                asSpecificOrNull(headerSpec.right)?.let { createDefaultWidget(it, stateInfo) },
                asSpecificOrNull(headerSpec.bottom)?.let { createDefaultWidget(it, stateInfo) },
                headerSpec.background?.let { mapBackground(it) },
            )

            is RowsHeaderSpec -> createRow(headerSpec, stateInfo)
            else -> throw IllegalArgumentException("Unknown header implementation")
        }

        // replaces the state dependent placeholder in every content entry
        val placeholder = ticketConfig.placeholder
        // The state-specific value wins over the default. With neither, the contents are left
        // untouched, placeholder included.
        val placeholderValue = placeholder.valueFor(state) ?: placeholder.defaultValue
        val contents = if (placeholderValue != null) {
            ticketConfig.contents.map { it.replace("{" + placeholder.key + "}", placeholderValue) }
        } else {
            ticketConfig.contents
        }

        val contentFlow: Flow<List<String>> = when (val code = ticketConfig.entitlementCode) {
            EntitlementCode.None -> flowOf(contents)
            is EntitlementCode.Secured -> {
                val securedEntitlementData =
                    getSecuredTicketUseCase.getSecuredEntitlementData(code.entitlementId, code.format)
                flow {
                    securedEntitlementData.collect { data ->
                        emit(data.toCodeBytes(code.options, code.format))
                    }
                }.map { bytes ->
                    val barcode = createBarcode(bytes)
                    // The barcode placeholder is filled in the contents that already have the
                    // state placeholder replaced. Every new secured-data emission produces a new
                    // barcode image.
                    contents.map { it.replace("{" + code.placeholder + "}", barcode) }
                }
            }
        }

        contentFlow.map { WebTicketUiState(headerUi, ticketConfig, it) }
    }.catch {
        _state.value = UiResult<EntitlementUiState, CheckoutError>(it)
    }.stateIn(
        scope = viewModelScope + computeContext,
        started = SharingStarted.WhileSubscribed(
            replayExpirationMillis = 5000L,
            stopTimeoutMillis = 0L,
        ),
        initialValue = null,
    )

    private suspend fun createBarcode(bytes: ByteArray): String {
        // require throws IllegalArgumentException, which ends the ticket stream through the catch
        // above.
        require(bytes.isNotEmpty()) { "Barcode data was empty!" }
        val bitmap: Bitmap = entitlementCodeBitmapGenerator.generate(bytes)
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument has no effect. The result is standard Base64
        // with padding.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return Base64.getEncoder().encodeToString(stream.toByteArray())
    }

    private fun asSpecificOrNull(sentinel: Sentinel): SlotSpec? = when (sentinel) {
        // Inherit and Hidden both produce no widget for the slot.
        Sentinel.Inherit, Sentinel.Hidden -> null
        is SlotSpec -> sentinel
    }

    private fun mapTextStyle(style: TextStyleConfig): TextProperties {
        fun mapAlignment(alignment: TextAlignment): TextAlign = when (alignment) {
            TextAlignment.LEFT -> TextAlign.Left
            TextAlignment.CENTER -> TextAlign.Center
            TextAlignment.RIGHT -> TextAlign.Right
        }

        return TextProperties(
            color = Color(style.color),
            fontSize = style.fontSize.sp,
            isBold = style.isBold,
            isItalic = style.isItalic,
            alignment = mapAlignment(style.alignment),
            shadow = style.shadow,
            decoration = style.decoration,
        )
    }

    private fun mapBackground(background: BackgroundSpec): Background = when (background) {
        is ColorSpec -> ColorSlotContent(
            color = Color(background.color),
            padding = PaddingValues(
                horizontal = 0.dp,
                vertical = 0.dp,
            ),
            weight = 1,
        )

        is GradientSpec -> GradientSlotContent(
            colors = background.colors.map { Color(it) },
            direction = background.direction,
            weight = 1,
            padding = PaddingValues(
                horizontal = 0.dp,
                vertical = 0.dp,
            ),
        )
    }

    private fun createDefaultWidget(spec: SlotSpec, stateInfo: StateInfo): ContentLambda = createWidget(
        spec = spec,
        stateInfo = stateInfo,
        weight = 1,
        padding = PaddingValues(
            horizontal = 0.dp,
            vertical = 0.dp,
        ),
    )

    private fun createWidget(
        spec: SlotSpec,
        stateInfo: StateInfo,
        weight: Int,
        padding: PaddingValues,
    ): ContentLambda = when (spec) {
        is ClockSpec -> ClockElement(
            color = Color(spec.color),
            timeProvider = timeProvider,
            zoneId = zoneId,
            weight = weight,
            padding = padding,
        )

        is AnimatedIconSpec -> SlotIconContent(
            url = spec.image,
            animate = spec.animation,
            repeatMode = when (spec.repeat) {
                BadgePeriod.REVERSE -> RepeatMode.Reverse
                BadgePeriod.RESTART -> RepeatMode.Restart
            },
            weight = weight,
            padding = padding,
        )

        is ColorSpec -> ColorSlotContent(
            color = Color(spec.color),
            padding = padding,
            weight = weight,
        )

        is BadgeSpec -> SlotBadgeContent(
            badges = spec.entries.sortedWith(compareBy { Timestamp(it.time) }),
            mode = when (spec.mode) {
                // SELECT_CURRENT counts from the start of the current state and SELECT_NEXT counts
                // towards its end. Both values are elapsed-realtime millis and may be
                // Long.MIN_VALUE or Long.MAX_VALUE for an unbounded end.
                BadgeMode.SELECT_CURRENT -> BadgeTimeBase.FromStart(stateInfo.startMillis)
                BadgeMode.SELECT_NEXT -> BadgeTimeBase.UntilEnd(stateInfo.endMillis)
            },
            style = mapTextStyle(spec.style),
            weight = weight,
            padding = padding,
        )

        is GradientSpec -> GradientSlotContent(
            colors = spec.colors.map { Color(it) },
            direction = spec.direction,
            weight = weight,
            padding = padding,
        )

        is ImageSpec -> AccelerometerImageUi(
            url = spec.image,
            weight = weight,
            padding = padding,
        )

        is StaticImageSpec -> StaticImageUi(
            url = spec.image,
            weight = weight,
            padding = padding,
        )

        is TextSpec -> TextUi(
            text = spec.content.toString(),
            style = mapTextStyle(spec.style),
            weight = weight,
            padding = padding,
        )

        is SecurityDotsSpec -> SecurityDotsConfig(
            spec.dotCount,
            Color(spec.darkColor),
            Color(spec.lightColor),
            spec.dotSize.dp,
            spec.dotSpacing.dp,
            spec.margin.dp,
            spec.period,
            spec.animated,
            weight,
            padding,
        )
    }

    // Inherit keeps the base edge, every other value replaces it.
    private fun resolveEdge(
        base: Sentinel,
        edge: Sentinel,
    ): Sentinel {
        // Only Inherit falls back to the base edge. Hidden is kept as is, so it hides an edge the
        // base would show.
        return when (edge) {
            Sentinel.Inherit -> base
            Sentinel.Hidden, is SlotSpec -> edge
        }
    }

    private fun createRow(header: RowsHeaderSpec, stateInfo: StateInfo): TicketHeaderUi =
        TicketHeaderUi.Rows(
            rows = header.rows.map { row ->
                HeaderRowUi(
                    size = row.height.dp,
                    elements = row.elements.map { e: RowElements ->
                        when (e) {
                            is RowElements.Widget -> createWidget(
                                spec = e.spec,
                                stateInfo = stateInfo,
                                weight = e.weight,
                                padding = PaddingValues(
                                    start = e.padding.start.dp,
                                    top = e.padding.top.dp,
                                    end = e.padding.end.dp,
                                    bottom = e.padding.bottom.dp,
                                )
                            )

                            is RowElements.Spacer -> EmptySlotContent(e.weight, 2)
                        }
                    },
                    background = row.background?.let { mapBackground(it) },
                )
            },
            background = header.background?.let { mapBackground(it) },
        )

    /**
     * Instant.MIN and Instant.MAX stand for unbounded ends and map to the Long limits. Other
     * instants that overflow during conversion are clamped by which side of the epoch they lie on.
     */
    private fun Instant.toElapsedMillis(offset: Long): Long {
        return when (this) {
            Instant.MIN -> Long.MIN_VALUE
            Instant.MAX -> Long.MAX_VALUE
            else -> {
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

    private fun selectNextInstant(
        actualNow: Instant,
        first: Instant,
        second: Instant,
    ): Instant {

        // Returns second only when it is already past and later than first. Otherwise first is
        // kept.
        val current = if (second <= actualNow && second > first) second else first

        return current
    }

    private fun clampInstant(
        first: Instant,
        second: Instant,
        candidate: Instant,
    ): Instant = if (first < candidate && candidate < second) candidate else second

    /**
     * Every state change is reported with the bounds used for that state, not with the ticket's
     * raw validity range.
     */
    private fun TicketState.report(validFrom: Instant, validUntil: Instant) {
        StateReporter.report(
            state = this,
            validFrom = validFrom,
            validUntil = validUntil,
        )
    }

    public data class TicketWithState(
        val ticket: TicketConfig,
        val state: TicketState,
        val stateInfo: StateInfo,
    )
}
