package app.core

import de.talnolor.data.Product
import de.talnolor.hci.model.HCICommon
import de.talnolor.hci.model.HCILine
import de.talnolor.utils.StringUtils

/**
 * A [ProductProvider] that derives the product of a stops line.
 */
class LineProduct(val common: HCICommon, val line: HCILine) : ProductProvider {
    /**
     * The product that this provider provides.
     */
    override val product: Product by lazy {
        // The category is used only when prodCtx exists and the index is in range, and is null
        // otherwise.
        val visibleCatIn = line.catOutCls
                ?.takeIf { common.hasProdCtx && it in common.prodCtx.catOutL.indices }
                ?.run { common.prodCtx.catOutL[this] }

        var name = line.name
        when {
            // Try to read the product name from visibleCatIn
            visibleCatIn?.catCode != null && name == null -> {
                // Falls back to catCode when the category has no name.
                name = visibleCatIn.name ?: visibleCatIn.catCode!!
            }

            // Resort to the line's name -- strip whitespace if necessary
            name == null -> name = ""
            else -> {
                // Trims every character up to and including space, control characters too.
                name = name.trim { it <= ' ' }
            }
        }
        // Prefers the category's prodClass over the line's, and an empty value counts as absent.
        val symbol =
                if (visibleCatIn != null && !StringUtils.isNullOrEmpty(visibleCatIn.prodClass)) {
                    visibleCatIn.prodClass
                } else if (!StringUtils.isNullOrEmpty(line.prodClass)) {
                    line.prodClass
                } else {
                    null
                }
        // The operator is looked up only for a valid index. Otherwise line.admin is used at
        // construction.
        val operator = line.adminCode
                ?.takeIf { common.hasOpL && it in common.opL.indices }
                ?.run { common.opL[this].name }

        Product(
                null, name, line.fpTransformed, symbol,
                line.number, (operator ?: line.admin), line.cls, 1, null, null
        )
    }

    /**
     * The name of the line's operator, if the common data lists it.
     */
    private val operatorName by lazy {
        line.adminCode
                ?.takeIf { common.hasOpL && it in common.opL.indices }
                ?.run { common.opL[this].name }
    }
}
