/*
 * Handles a raw response for a route; the companion holds one shared default handler.
 */
package app.core

interface ResponseHandler {

    fun handle(route: Route, response: RawResponse)

    companion object {

        val defaultHandler: ResponseHandler = DefaultResponseHandler()
    }
}
