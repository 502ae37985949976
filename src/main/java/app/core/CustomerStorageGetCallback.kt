package app.core

/** Result of TicketEosConnector.getFromCustomerStorage: the stored value, null when the key holds none. */
interface CustomerStorageGetCallback {
    fun onResult(storageKey: String, storageValue: String?)
    fun onError(message: String?)
}
