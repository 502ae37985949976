/*
 * Mutable holder of server fields, encoded and decoded through kotlinx.serialization.
 */
package de.talnolor.hci.model

import kotlinx.serialization.Serializable

@Serializable
open class HCIServerInformation @JvmOverloads constructor(
    var rmtL: List<String> = emptyList(),
    var tariffPoolInfo: HCITariffPoolInfo? = null,
    var talnolor_dir: String? = null,
    var host: String? = null,
    var planrt_file: String? = null,
    var port: Int = 0,
    var trff: String? = null,
    var user: String? = null,
    var vers: String? = null,
    var wd: String? = null,
)
