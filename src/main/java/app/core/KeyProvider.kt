package app.core

/** Gives the key a stored value is kept under. */
interface KeyProvider {
    fun getKey(): String
}
