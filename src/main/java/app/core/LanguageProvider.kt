package app.core

/** The customer's language for the mobileService requests, read anew on each call. */
fun interface LanguageProvider {
    fun language(): String

    val currentLanguage: String get() = language()
}
