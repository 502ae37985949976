package de.rendavia.mobileservice.core.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of a choice list, with its optional second input field. The Gson names match the
 * keys Choice.fromJson reads, since Choice is made from this DTO through a Gson tree.
 */
@Serializable
data class ChoiceDto(
    val key: String,
    val value: String,
    @SerialName("field2_length") @SerializedName("field2_length") val field2Length: Int? = null,
    @SerialName("field2_label") @SerializedName("field2_label") val field2Label: String? = null,
    @SerialName("field2_hint") @SerializedName("field2_hint") val field2Hint: String? = null,
    @SerialName("field2_pattern") @SerializedName("field2_pattern") val field2Pattern: String? = null,
    @SerialName("semester_type_id") @SerializedName("semester_type_id") val semesterTypeId: Int? = null,
)
