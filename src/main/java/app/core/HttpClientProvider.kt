package app.core

import io.ktor.client.HttpClient

/** Hands out the current Ktor client of the mobileService. */
interface HttpClientProvider {
    fun getClient(): HttpClient
}

typealias HttpClientHolder = MobileServiceKtorClient
typealias ServiceClient = MobileServiceKtorClient
