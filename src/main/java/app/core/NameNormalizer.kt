package app.core

/**
 * Missing class, written from its callers: a line or product name in the form it is read out in
 * content descriptions (trimmed, inner runs of blanks made one); a name of blanks only gives "".
 */
object NameNormalizer {
    private val blanks = Regex("\\s+")

    @JvmStatic
    fun normalize(name: String?): String? = name?.trim()?.replace(blanks, " ")
}
