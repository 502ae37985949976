/*
 * Models a serializable tariff-search result holding technical messages, a tariff result, and a
 * common block serialized under the name "common" and read through a versioned delegate.
 */
package de.talnolor.hci.model

import app.core.versionedDelegate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so JvmOverloads gives Java callers shorter overloads;
 * techMsgL defaults to an empty list, not null.
 */
@Serializable
open class HCIServiceResult_TariffSearch @JvmOverloads constructor (
	@SerialName( "common" ) private var _common : HCICommon? = null,
	var techMsgL : List<String> = listOf(),
	var trfRes : HCITariffResult? = null
) : HCIServiceResult () {
	// reads and writes _common, bound to the listed version names
	var common : HCICommon? by versionedDelegate(::_common, "VAO.17", "VAO.18", "VAO.19", "VAO.20")
}
