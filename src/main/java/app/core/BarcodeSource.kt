/*
 * Models where a barcode comes from: a static barcode, or a dynamic Aztec code with a security
 * key.
 */
package app.core

sealed interface BarcodeSource {
    object StaticBarcode : BarcodeSource

    data class Dynamic(
        val aztecCode: AztecCode.Raw,
        val securityProviderKey: SecurityProviderKey,
        val placeHolder: String = "aztec_barcode",
        val fallbackAllowed: Boolean,
    ) : BarcodeSource
}
