package de.rendavia.mobileservice.core.model

import de.rendavia.mobileservice.payment.dto.ProductIdentifierDto
import app.core.BigDecimalSerializer
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Content type DTO.
 * The fields of all the different content types are placed in this one class.
 */
@Serializable
data class ContentDto(
    val type: String? = null,

    val checked: Boolean? = false,
    val default: String? = null,
    val value: String? = null,
    val text: String? = null,
    val html: Boolean? = false,
    @SerialName(value = "additional_info") val additionalInfo: String? = null,
    val required: Boolean? = false,
    val validators: List<ValidatorDto>? = null,
    val visibleif: VisibleIfDto? = null,
    val changeableif: ChangeableIfDto? = null,
    @SerialName(value = "save_to_favourites") val saveToFavourites: Boolean? = false,
    @SerialName(value = "subproduct_list") val subproductList: List<Map<String, ProductIdentifierDto?>>? = null,

    @SerialName(value = "ticket_role") val ticketRole: String? = null,
    @SerialName(value = "empty_label") val emptyLabel: String? = null,
    @SerialName(value = "error_code") val errorCode: String? = null,
    @SerialName(value = "empty_value") val emptyValue: Boolean? = false,

    val url: String? = null,
    val interval: String? = null,

    @SerialName(value = "default_time") val defaultTime: Int? = 0,
    @SerialName(value = "weekday_blacklist") val weekdayBlacklist: ArrayList<Int>? = null,

    @SerialName(value = "date_min") val dateMin: String? = null,
    @SerialName(value = "date_max") val dateMax: String? = null,
    @SerialName(value = "calendrical_period_due_date") val calendricalPeriodDueDate: Int? = null,
    @SerialName(value = "days_in_past") val daysInPast: Int? = null,
    @SerialName(value = "days_in_future") val daysInFuture: Int? = null,

    @SerialName(value = "semesterticket") val semesterTicket: Boolean? = false,
    @SerialName(value = "semesterticket_in_semester") val semesterTicketInSemester: Boolean? = false,
    @SerialName(value = "semesterticket_in_break") val semesterTicketInBreak: Boolean? = false,
    @SerialName(value = "semester_type") val semesterType: Int? = 0,

    val width: Int? = 0,
    val height: Int? = 0,

    val choices: List<ChoiceDto>? = null,
    @SerialName(value = "selection_mode") val selectionMode: String? = null,

    val format: String? = null,
    val min: Int? = null,
    val max: Int? = null,

    @SerialName(value = "icon_resource_identifier") val iconResourceIdentifier: String? = null,

    @SerialName(value = "resource_identifier") val resourceIdentifier: String? = null,
    @SerialName(value = "keyboard_type") val keyboardType: String? = null,
    val identifier: ProductIdentifierDto? = null,
    @SerialName(value = "autocomplete_url") val autocompleteUrl: String? = null,
    @SerialName(value = "geo_url") val geoUrl: String? = null,

    @Serializable(with = BigDecimalSerializer::class) val price: BigDecimal? = null,
    val quantity: Int? = 1,
    @SerialName(value = "price_total") val priceTotal: Float? = null,
    val currency: String? = null,
    val parameter: List<KeyValueParamDto>? = null,
    val number: Int? = null,
    @SerialName(value = "number_required") val numberRequired: Int? = null,

    @SerialName(value = "content_type") val contentType: String? = null,

    @SerialName(value = "min_length") val minLength: Int? = null,
    @SerialName(value = "max_length") val maxLength: Int? = null,

    val label: String? = null,
)
