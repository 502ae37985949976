package de.rendavia.mticket.model.tconnect

import com.google.gson.annotations.SerializedName

/**
 * A TConnect server from the manifest: where the customer logs in (auth URI) and the URIs and
 * parameters that end the login.
 */
class TConnectServer(
    @SerializedName("id") val id: String,
    @SerializedName("auth_uri") val authUri: String,
    @SerializedName("done_uri") val doneUri: String,
    @SerializedName("registration_done_uri") val registrationDoneUri: String?,
    @SerializedName("request_code_param") val requestCodeParam: String?,
    @SerializedName("label") val label: String,
    @SerializedName("logo_resource_identifier") val logoResourceIdentifier: String?,
    @SerializedName("request_error_param") val requestErrorParameter: String? = null,
    @SerializedName("request_error_description_param") val requestErrorDescriptionParameter: String? = null,
)
