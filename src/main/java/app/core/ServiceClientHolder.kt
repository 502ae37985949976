/*
 * Builds one MobileServiceKtorClient at construction from the four providers and exposes it
 * alongside configuration and language provider.
 */
package app.core

public class ServiceClientHolder(@JvmField public val configuration: ClientConfig, timeProvider: TimeProvider2, @JvmField public val languageProvider: LanguageProvider, authProvider: AuthProvider) {
    @JvmField
    public val client: MobileServiceKtorClient = MobileServiceKtorClient(configuration, timeProvider, languageProvider, authProvider)

}
