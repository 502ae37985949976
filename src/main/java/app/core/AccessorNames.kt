/*
 * Two shared LocalizedText identifiers for the getFirst and getLast accessor names.
 */
package app.core

object AccessorNames {

    @JvmField
    val GET_FIRST: LocalizedText = LocalizedText.identifier("getFirst")
    @JvmField
    val GET_LAST: LocalizedText = LocalizedText.identifier("getLast")
}
