/*
 * Turns a stored ticket and its metadata into the configuration that the ticket screen renders,
 * and carries out the toolbar actions offered on that screen. webViewTicketAsFlow combines the two
 * repository flows. On each emission it decodes the ticket's JSON template, resolves its images,
 * builds the header layouts for the header variant in use, and adds styles, a barcode source and
 * an optional top bar. The action ids placed in the top bar are the same constants that
 * onTicketAction dispatches on. Backend feature flags are read anew on every emission, so a change
 * of active backend shows up on the next update.
 */
package de.rendavia.mticket.ticket

import android.app.Activity
import android.content.Context
import android.content.Intent

import de.rendavia.mticket.TickeosIntentBuilder
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.model.ticket.BaseTicket
import de.rendavia.mticket.model.ticket.BaseTicketMeta
import de.rendavia.mticket.peer.ticket.TicketMetaRepository
import de.rendavia.mticket.peer.ticket.TicketRepository
import de.tickeos.mobile.android.R

import de.rendavia.mobility.ticket.common.HeaderContentDto
import de.rendavia.mobility.ticket.common.HeaderOneDto
import de.rendavia.mobility.ticket.common.HeaderTwoDto
import de.rendavia.mobility.ticket.common.TicketContentSerializer
import de.rendavia.mobility.ticket.common.TicketDto
import de.rendavia.mobility.ticket.common.json
import de.rendavia.mobility.ticket.common.mergeCompilations
import de.rendavia.mobility.ticket.common.toCompiledHeader
import de.rendavia.mobility.ticket.common.toLayout
import de.rendavia.mobility.ticket.common.toSplitLayout

import app.core.AztecCode
import app.core.BarcodeSource
import app.core.ErrorMessage
import app.core.GetTicketUseCase
import app.core.ImageData
import app.core.ImageResolver
import app.core.SecurityProviderKey
import app.core.Ticket
import app.core.TicketActionUseCase
import app.core.TicketConfig
import app.core.TicketDependencies
import app.core.TicketHeaders
import app.core.TicketStyles
import app.core.TopBarConfig
import app.core.ToolbarAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

import java.time.Duration
import java.time.Instant
import java.util.Base64

/**
 * Supplies the two use cases that TicketDependencies requires. The constructor context is used
 * only to look up the toolbar title; onTicketAction uses the context passed to it instead.
 */
class MobileShopTicketUseCases(
    private val ticketRepository: TicketRepository,
    private val ticketMetaRepository: TicketMetaRepository,
    private val context: Context
) : TicketDependencies {

    /**
     * These ids link createTopBarConfig and onTicketAction: a toolbar button carries one of them,
     * and the action handler matches on the same string.
     */
    companion object {
        const val ACTION_RECEIPT = "mobileShop-ticket-receipt"
        const val ACTION_BUY_AGAIN = "mobileShop-ticket-buy-again"
    }

    override val getTicketUseCase = object : GetTicketUseCase {
        override suspend fun asFlow(sourceKey: String?, ticketId: String): Flow<Ticket?> {
            return flowOf(null)
        }

        override fun webViewTicketAsFlow(
            sourceKey: String,
            ticketId: String
        ): Flow<TicketConfig?> {
            // The check runs when the flow is requested, before any repository flow is built, so
            // an unknown key fails at the call site with IllegalArgumentException rather than
            // inside collection.
            require(sourceKey == "ticket") {
                "Unknown source key: $sourceKey"
            }

            val baseTicketFlow: Flow<BaseTicket?> =
                ticketRepository.getTicketByIdAsFlow(ticketId)

            val metaFlow: Flow<BaseTicketMeta?> =
                ticketMetaRepository.getTicketByIdAsFlow(ticketId)

            // combine emits only once both flows have produced a value, then recomputes whenever
            // either one emits. Any exception thrown in this block, such as the ErrorMessage
            // below, a decoding error or a failed requireNotNull, ends the flow and reaches the
            // collector.
            return baseTicketFlow.combine(metaFlow) { base: BaseTicket?, meta: BaseTicketMeta? ->
                if (base == null || meta == null) {
                    throw ErrorMessage(
                        R.string.eos_ms_error,
                        R.string.eos_ms_tickeos_ticketstatus_invalid
                    )
                }

                val barcodeConfiguration = createBarcodeConfiguration(base, meta)

                // A ticket without a template is reported with the same error as a missing ticket
                // or missing metadata.
                val template: String =
                    base.template ?: throw ErrorMessage(
                        R.string.eos_ms_error,
                        R.string.eos_ms_tickeos_ticketstatus_invalid
                    )

                // The metadata values are read as milliseconds since the epoch, so a value of
                // 90_000 becomes an Instant 90 seconds after it.
                val validityBegin = Instant.ofEpochMilli(meta.getValidityBegin())
                val validityEnd = Instant.ofEpochMilli(meta.getValidityEnd())
                val purchaseDate = Instant.ofEpochMilli(meta.getPurchaseDatetime())

                val toolbarConfig = createTopBarConfig(meta)

                // A malformed template is not caught here; the serialization exception ends the
                // flow.
                val content: TicketDto = json.decodeFromString(
                    TicketContentSerializer, template
                )

                // This single resolver is shared by every header conversion below and by the
                // background lookup, so all image references resolve against the template's own
                // image set.
                val imageResolver = ImageResolver(content.images)

                // warnTime is read from the header whichever variant it is, and is taken as
                // seconds: 900 gives a Duration of 15 minutes.
                val warnTime = Duration.ofSeconds(content.header.warnTime.toLong())

                // The header comes in two variants. HeaderTwoDto already describes split layouts.
                // HeaderOneDto is converted according to the ticket type, and its global header
                // first has Inherit placeholders replaced by null on all four sides.
                val headers = when (val headersDto = content.header) {
                    is HeaderOneDto -> {
                        val globalHeader = headersDto.global
                        // Drop Inherit placeholders from the global header
                        val globalHeaderOne = globalHeader.copy(
                            left = globalHeader.left.takeIf { it !is HeaderContentDto.Inherit },
                            top = globalHeader.top.takeIf { it !is HeaderContentDto.Inherit },
                            right = globalHeader.right.takeIf { it !is HeaderContentDto.Inherit },
                            bottom = globalHeader.bottom.takeIf { it !is HeaderContentDto.Inherit }
                        )
                        // The comparison is case-sensitive, so only a type of exactly "vdv" takes
                        // the split layout. Any other value, including "VDV", falls through to
                        // TicketHeaders.One.
                        if (content.type == "vdv") {
                            // In the split form each state header is first merged with the cleaned
                            // global header and then laid out with the shared header height. State
                            // headers that are absent stay null instead of falling back to global.
                            TicketHeaders.Two(
                                global = globalHeaderOne.toSplitLayout(
                                    headersDto.height,
                                    imageResolver
                                ),
                                valid = headersDto.valid?.let {
                                    val mergedHeader =
                                        mergeCompilations(it, globalHeaderOne)
                                    mergedHeader.toSplitLayout(
                                        headersDto.height,
                                        imageResolver
                                    )
                                },
                                warn = headersDto.warn?.let {
                                    val mergedHeader =
                                        mergeCompilations(it, globalHeaderOne)
                                    mergedHeader.toSplitLayout(
                                        headersDto.height,
                                        imageResolver
                                    )
                                },
                                future = headersDto.future?.let {
                                    val mergedHeader =
                                        mergeCompilations(it, globalHeaderOne)
                                    mergedHeader.toSplitLayout(
                                        headersDto.height,
                                        imageResolver
                                    )
                                },
                                invalid = headersDto.invalid?.let {
                                    val mergedHeader =
                                        mergeCompilations(it, globalHeaderOne)
                                    mergedHeader.toSplitLayout(
                                        headersDto.height,
                                        imageResolver
                                    )
                                },
                            )
                        } else {

                            // Unlike the vdv branch, the state headers here are compiled on their
                            // own without being merged with global. Any combining with the global
                            // header is left to whatever consumes TicketHeaders.One.
                            TicketHeaders.One(
                                global = globalHeaderOne.toCompiledHeader(
                                    imageResolver
                                ),
                                valid = headersDto.valid?.let {
                                    it.toCompiledHeader(
                                        imageResolver
                                    )
                                },
                                warn = headersDto.warn?.let {
                                    it.toCompiledHeader(
                                        imageResolver
                                    )
                                },
                                future = headersDto.future?.let {
                                    it.toCompiledHeader(
                                        imageResolver
                                    )
                                },
                                invalid = headersDto.invalid?.let {
                                    it.toCompiledHeader(
                                        imageResolver
                                    )
                                },
                            )
                        }
                    }

                    is HeaderTwoDto -> {
                        // toLayout can return null for the global header; that case throws
                        // IllegalArgumentException with the given message and ends the flow. A
                        // null state header is passed through as null.
                        TicketHeaders.Two(
                            global = requireNotNull(
                                headersDto.global.toLayout(
                                    imageResolver
                                )
                            ) { "global should contain rows" },
                            valid = headersDto.valid?.toLayout(imageResolver),
                            warn = headersDto.warn?.toLayout(imageResolver),
                            future = headersDto.future?.toLayout(imageResolver),
                            invalid = headersDto.invalid?.toLayout(imageResolver),
                        )
                    }
                }

                val pages = content.pages
                val styles = TicketStyles(
                    global = content.styles.global,
                    valid = content.styles.valid,
                    warn = content.styles.warn,
                    future = content.styles.future,
                    invalid = content.styles.invalid,
                )

                // Every failure of the lookup is swallowed, so a template without a "background"
                // image still renders, with a null background.
                val background: ImageData? = runCatching { imageResolver.getImage("background") }
                    .getOrNull()

                // isHeaderFixed comes from a different field in each variant: the fixed flag for
                // HeaderOneDto, and the global header's overlay flag for HeaderTwoDto.
                TicketConfig(
                    ticketId = ticketId,
                    validityBegin = validityBegin,
                    validityEnd = validityEnd,
                    purchaseDate = purchaseDate,
                    warnTime = warnTime,
                    headers = headers,
                    pages = pages,
                    styles = styles,
                    background = background,
                    barcodeConfiguration = barcodeConfiguration,
                    isHeaderFixed = when (val h = content.header) {
                        is HeaderOneDto -> h.fixed
                        is HeaderTwoDto -> h.global.overlay
                    },
                    topBarConfig = toolbarConfig,
                )
            }
        }
    }

    /**
     * Action ids other than the two constants are ignored without error.
     */
    override val ticketActionUseCase = object : TicketActionUseCase {
        override suspend fun onTicketAction(
            context: Context,
            sourceKey: String?,
            ticketId: String,
            actionId: String
        ) {
            when (actionId) {
                ACTION_RECEIPT ->
                    startMTicketAction(
                        context, TickeosIntentBuilder().requestReceipt(ticketId)
                    )

                ACTION_BUY_AGAIN -> {
                    // Metadata is read once at the time of the action. If it is missing, or it
                    // names no product to rebuy, the action does nothing.
                    val ticketMeta = ticketMetaRepository.getTicketById(ticketId)
                    val productId = ticketMeta?.getRebuyNextAction()

                    if (productId != null) {
                        startMTicketAction(
                            context,
                            TickeosIntentBuilder().privShowProduct(productId, "rebuy_ticket")
                        )
                    }
                }
            }
        }
    }

    /**
     * A dynamic barcode is used only when the active backend supports secure ticketing and the
     * ticket has Aztec content; otherwise the static barcode is used. Base64 that does not decode
     * throws IllegalArgumentException, which ends the ticket flow. The Motics security key uses
     * the backend's own id only when ticket security is on; otherwise SecurityProviderKey.None is
     * used. Whether fallback is allowed comes straight from the metadata.
     */
    private fun createBarcodeConfiguration(
        ticket: BaseTicket, ticketMeta: BaseTicketMeta
    ): BarcodeSource {
        val aztecContent = ticket.getAztecContent()
        val backend = BackendManager.getActiveBackend()

        return if (backend.hasFeatureSecureTicketingMotics() && aztecContent != null) {
            BarcodeSource.Dynamic(
                aztecCode = AztecCode.Raw(
                    Base64.getDecoder().decode(aztecContent)
                ),
                securityProviderKey = if (ticketMeta.isTicketSecurityEnabled) {
                    SecurityProviderKey.Motics(
                        backend.getMoticsID()
                    )
                } else {
                    SecurityProviderKey.None
                },
                fallbackAllowed = ticketMeta.isTicketSecurityFallback,
            )
        } else {
            BarcodeSource.StaticBarcode
        }
    }

    /**
     * Each button needs its backend feature and a ticket that is not an external entitlement.
     * Receipt also needs a purchase id, and buy-again needs canBuyAgain. Returning null means no
     * top bar at all. Buttons appear in a fixed order, receipt then buy-again: with the receipt
     * feature on but no purchase id, and rebuy allowed, the list holds only ACTION_BUY_AGAIN.
     */
    private fun createTopBarConfig(ticketMeta: BaseTicketMeta): TopBarConfig? {
        val showReceipt =
            BackendManager.getActiveBackend().hasFeatureRequestReceipt()
                    && !ticketMeta.isExternalEntitlement
                    && ticketMeta.getPurchaseId() != null
        val showBuyAgain =
            BackendManager.getActiveBackend().hasFeatureBuyAgain()
                    && !ticketMeta.isExternalEntitlement
                    && ticketMeta.canBuyAgain()

        if (!showReceipt && !showBuyAgain) return null
        val title = context.getString(R.string.eos_ms_tickeos_ticket_toolbar_title)

        val actions = buildList {
            if (showReceipt) {
                add(
                    ToolbarAction(
                        id = ACTION_RECEIPT,
                        icon = R.drawable.eos_ms_tickeos_ic_action_receipt_white,
                        text = R.string.eos_ms_tickeos_btn_request_receipt,
                    )
                )
            }
            if (showBuyAgain) {
                add(
                    ToolbarAction(
                        id = ACTION_BUY_AGAIN,
                        icon = R.drawable.eos_ms_tickeos_ic_action_cart_white,
                        text = R.string.eos_ms_tickeos_btn_buy_again,
                    )
                )
            }
        }
        return TopBarConfig(title = title, actions = actions)
    }

    /**
     * Starts the activity built from the intent builder. With FLAG_ACTIVITY_CLEAR_TOP, if the
     * target activity is already in the task, the activities above it are removed instead of a new
     * copy being stacked. When the context is an Activity, it is finished after the start, so the
     * ticket screen is closed. Any other context only starts the intent.
     */
    private fun startMTicketAction(
        context: Context,
        builder: TickeosIntentBuilder,
    ) {
        val intent = builder.create(context)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
        (context as? Activity)?.finish()
    }
}
