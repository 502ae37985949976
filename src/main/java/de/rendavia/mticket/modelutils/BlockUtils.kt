package de.rendavia.mticket.modelutils

import de.rendavia.mticket.model.product.BaseLayoutBlock
import de.rendavia.mticket.model.product.BaseLayoutField

/**
 * Which fields of layout blocks the customer may change: a field's "changeableif" rule ("always" or
 * "never"); a field without a rule counts as changeable when changeableByDefault is set.
 */
object BlockUtils {
    private const val CHANGEABLE_ALWAYS = "always"
    private const val CHANGEABLE_NEVER = "never"

    @JvmStatic
    fun isChangeable(field: BaseLayoutField, changeableByDefault: Boolean): Boolean =
        when (field.getChangeableType()) {
            CHANGEABLE_ALWAYS -> true
            CHANGEABLE_NEVER -> false
            else -> changeableByDefault
        }

    @JvmStatic
    fun containsChangeableField(blocks: List<BaseLayoutBlock?>, changeableByDefault: Boolean): Boolean =
        blocks.any { block -> block != null && block.fields.any { isChangeable(it, changeableByDefault) } }

    /** The blocks with only their changeable fields; blocks left empty are dropped. */
    @JvmStatic
    fun getChangeableFieldsOnly(blocks: List<BaseLayoutBlock?>?, changeableByDefault: Boolean): List<BaseLayoutBlock?>? =
        blocks?.mapNotNull { block ->
            val fields = block?.fields?.filter { isChangeable(it, changeableByDefault) }.orEmpty()
            if (fields.isEmpty()) null else BaseLayoutBlock().apply {
                headline = block!!.headline
                setHintText(block.getHintText())
                this.fields = fields.toMutableList()
            }
        }
}
