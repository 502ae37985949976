package de.rendavia.mticket

/** A category's type and id, equal for equal values (the key of TickeosLibrary.getProductCategories). */
data class TICKeosCategoryIdentifierImpl(
    private val categoryType: String,
    private val categoryId: String,
) : TICKeosCategoryIdentifier {
    override fun getType(): String = categoryType

    override fun getIdentifier(): String = categoryId
}
