package app.core

/**
 * The security provider a dynamic barcode is secured with: the Motics provider of the backend,
 * or none.
 */
sealed class SecurityProviderKey {
    data class Motics(val moticsId: String) : SecurityProviderKey()

    object None : SecurityProviderKey()
}
