package app.core

/** Waits for one customer-storage value; [ForwardingCallback] hands it the answer as a [StorageValueRequest]. */
interface StorageValueCallback
