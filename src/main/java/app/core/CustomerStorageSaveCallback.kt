/*
 * A callback pair for a customer-storage save: the stored key and value, or else an error message
 * that may be null.
 */
package app.core

/** Result of TicketEosConnector.saveIntoCustomerStorage. */
interface CustomerStorageSaveCallback {
    fun onSaved(storageKey: String, storageValue: String)
    fun onError(message: String?)
}
