/*
 * Declares a ClientService constructed from an HttpClientHolder, with no body.
 */
package app.core

class ClientBinding(client: HttpClientHolder) : ClientService
