/*
 * Builds a TariffProductDataModel that carries only a product identifier, with null and zero in
 * its other fields.
 */
package de.talnolor.trm

import de.talnolor.data.TariffProductDataModel

@Suppress("FunctionName")
class TrmTariffProductDataFactory {

    companion object {
        fun create(productIdentifier: String?): TariffProductDataModel {
            return TariffProductDataModel(
                null,
                0,
                null,
                productIdentifier
            )
        }
    }
}
