package app.core

/**
 * The charset of the texts the app stores and decrypts.
 */
object CharsetConstants {
    val defaultCharset = Charsets.UTF_8
}
