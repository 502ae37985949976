/*
 * Supplies the icon resource for a fare set by looking up the fare set's icon index in the common
 * icon list.
 */
package app.core

import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCITariffFareSet

class TariffIconResolver(
        private val fareSet : HCITariffFareSet,
        private val common : HCICommon?): () -> String? {
    override fun invoke(): String? {
        val icoX = fareSet.icoX
        if (icoX != null) {
            val size = common?.icoL?.size ?: 0
            // A missing list, a null icoX or an out-of-range index each yield null.
            if (size > icoX && icoX >= 0) {
                val iconAtIcoX = common?.icoL?.get(icoX)
                if (iconAtIcoX != null) {
                    return iconAtIcoX.res
                }
            }
        }
        return null
    }
}
