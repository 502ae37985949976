/*
 * A callback pair for a customer-storage delete: the removed key on success, or else an error
 * message that may be null.
 */
package app.core

/** Result of TicketEosConnector.deleteFromCustomerStorage. */
interface CustomerStorageDeleteCallback {
    fun onDeleted(storageKey: String)
    fun onError(message: String?)
}
