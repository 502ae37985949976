package de.rendavia.mticket;

/** Told when the product (manifest) sync ends (TickeosLibrary.addProductSyncEventListener). */
public interface TickeosLibraryProductSyncEventListener {
    void onProductSyncFinished();

    void onProductSyncFailed(int error);
}
