package de.talnolor.utils

/**
 * Change products from String to Int to store them in memory
 */
fun getProductSetAsInt(fromString: String): Int {
    return try {
        // source is a bit string with the lowest bit on the left, so it is reversed before parsing
        fromString.reversed().toString().toInt(2)
    } catch (nfe: NumberFormatException) {
        // strings that are no valid bit strings give 0
        0
    }
}

/**
 * For example 6 gives "011"; there is no zero padding, so the length ends at the highest set bit.
 */
fun getProductSetAsString(fromInt: Int): String {
    // lowest bit first
    return Integer.toBinaryString(fromInt).reversed()
}

/** The functions above as members of TalnolorProductsUtils, the name the Java and Kotlin callers use. */
object TalnolorProductsUtils {
    @JvmStatic
    fun getProductSetAsString(fromInt: Int): String = de.talnolor.utils.getProductSetAsString(fromInt)
}
