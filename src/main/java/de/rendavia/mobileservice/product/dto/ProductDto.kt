/*
 * Holds one product as read from or written to JSON with kotlinx.serialization, mapping snake_case
 * keys through SerialName and routing dates and prices through LocalDateTimeSerializer2 and
 * BigDecimalSerializer.
 */
package de.rendavia.mobileservice.product.dto

import app.core.BigDecimalSerializer
import app.core.LocalDateTimeSerializer2
import de.rendavia.mobileservice.core.model.LayoutBlockDto
import de.rendavia.mobileservice.payment.dto.ProductIdentifierDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * Properties with a default, such as params, processChangeRelation or ticketSecurityEnabled, may
 * be absent from the input and then take that default (an empty map, false or null). Every other
 * property must have its key present. Under default Json settings, this includes the nullable ones
 * without a default, like saleDateFrom or divergentPriceHint, which accept an explicit null but
 * not a missing key. The ticketSecurity flags are nullable, so an explicit null stays null instead
 * of becoming false.
 */
@Serializable
data class ProductDto(
    val identifier: ProductIdentifierDto,
    @SerialName("ticket_name") val ticketName: String,
    @SerialName("ticket_matching_name") val ticketMatchingName: String,
    @SerialName("ticket_description") val ticketDescription: String,
    @SerialName("ticket_description_html")
    val ticketDescriptionHtml: String? = null,
    @SerialName("sale_date_from")
    @Serializable(with = LocalDateTimeSerializer2::class)
    val saleDateFrom: LocalDateTime?,
    @SerialName("sale_date_to")
    @Serializable(with = LocalDateTimeSerializer2::class)
    val saleDateTo: LocalDateTime?,
    @SerialName("starting_price")
    @Serializable(with = BigDecimalSerializer::class)
    val startingPrice: BigDecimal?,
    val currency: String,
    @SerialName("layout_blocks") val layoutBlocks: List<LayoutBlockDto>,
    val anonymous: Boolean,
    @SerialName("next_action") val nextAction: NextActionDto,
    @SerialName("semester_type") val semesterType: Int,
    @SerialName("is_unsaleable") val isUnsalable: Boolean,
    @SerialName("instantly_validity_hint") val instantValidityHint: String?,
    @SerialName("divergent_price_hint") val divergentPriceHint: String?,
    @SerialName("external_id") val externalId: String? = null,
    @SerialName("purchasable_via_timetable") val isPurchasableViaTimetable: Boolean,
    @SerialName("storable_as_favorite") val isStorableAsFavorite: Boolean,
    @SerialName("needs_authentication") val isAuthenticationRequired: Boolean,
    val params: Map<String, String> = mapOf(),
    @SerialName("process_change_relation") val processChangeRelation: Map<String, String> = mapOf(),
    @SerialName("contingent_request_required") val isContingentRequestRequired: Boolean = false,
    @SerialName("ticket_security_enabled") val ticketSecurityEnabled: Boolean? = false,
    @SerialName("ticket_security_fallback") val ticketSecurityFallback: Boolean? = false
)
