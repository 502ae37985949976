package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * HCI User.
 *
 */
@Serializable
open class HCIUser @JvmOverloads constructor(
    /** User ID */
    var uId: String,
    /** Arrival evaID of location */
    var aLocIdx: Int? = null,
    /** Departure evaID of location */
    var dLocIdx: Int? = null,
    /** Arrival date as YYYYMMDD */
    var mDate: String? = null,
    /** 	Arrival local time as HHMMSS */
    var mTime: String? = null,
    /** App ID of this user, mapping from uId. */
    var uAppId: String? = null,
    /** E-mail */
    var uMail: String? = null,
    /** Name */
    var uName: String? = null,
    /** Picture URL */
    var uPhotoUrl: String? = null,
    /** [HCIUserRole], mandatory in input TR, ST only in output */
    var uRole: HCIUserRole = HCIUserRole.U,
    /** Default: false */
    var uVisible: Boolean = false
)
