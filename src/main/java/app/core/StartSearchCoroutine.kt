/*
 * Holds a query and passes it to search as a String or null.
 */
package app.core

class StartSearchCoroutine(
    private val controller: HomeModuleOneFieldSearchController,
    private val query: CharSequence?
) {
    suspend fun run() {
        controller.search(query?.toString())
    }
}
