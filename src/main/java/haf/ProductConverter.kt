/*
 * Maps a journey-planner product to a Product. It looks up the icon in common.icoL by icoX and
 * passes the product's msgL with common to HciUtils.addMessages for the message list.
 */
package haf

import app.core.HciUtils
import de.talnolor.data.Product
import de.talnolor.data.StyledProductIcon
import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCIProduct

/** Converts a journey-planner product (line) to the app's [Product]. */
object ProductConverter {

    @JvmStatic
    fun convert(product: HCIProduct, common: HCICommon): Product {
        val messages = ArrayList<de.talnolor.data.Message>()
        HciUtils.addMessages(messages, product.msgL, common, false, product.name)
        // A product without an icon entry gets a default StyledProductIcon(). journeyNumber
        // prefers product.number and falls back to prodCtx.num. All prodCtx-based fields are null
        // when prodCtx is absent.
        return Product(
            name = product.name,
            id = product.pid,
            icon = HciUtils.getListItem(common.icoL, product.icoX)?.let { HciUtils.toStyledProductIcon(it, common) } ?: StyledProductIcon(),
            lineId = product.prodCtx?.lineId,
            lineNumber = product.prodCtx?.line,
            journeyNumber = product.number ?: product.prodCtx?.num,
            category = product.prodCtx?.catOut,
            productClass = product.cls,
            messages = messages,
            himMessageIds = product.himIdL,
        )
    }
}
