/*
 * Holds one operator record as mutable properties: only name is required, and every other field
 * defaults to an empty list, null or false.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * The kotlinx plugin generates the serializer, and fields missing from the input take these
 * defaults when decoded.
 */
@Serializable
public open class HCIOperator @JvmOverloads constructor(
    var name: String,
    var adminL: List<String> = emptyList(),
    var pRefL: List<Int> = emptyList(),
    var addName: String? = null,
    var default: Boolean = false,
    var email: String? = null,
    var fax: String? = null,
    var icoX: Int? = null,
    var id: String? = null,
    var matchId: String? = null,
    var nameL: String? = null,
    var nameN: String? = null,
    var nameS: String? = null,
    var phone: String? = null,
    var street: String? = null,
    var town: String? = null,
    var url: String? = null
)
