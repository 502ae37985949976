package de.rendavia.mticket;

/** Told when the customer storage sync starts and ends (TickeosLibrary.addCustomerStorageSyncEventListener). */
public interface TickeosLibraryCustomerStorageSyncEventListener {
    void onCustomerStorageSyncStarted();

    void onCustomerStorageSyncFinished();
}
