/*
 * Pairs the storage entries and error entries returned by one storage request.
 */
package de.rendavia.mticket.model.storage;

import java.util.List;

public class StorageResponse {

    private List<StorageError> errors;

    private List<Storage> storage;

    /**
     * Takes storage first and errors second, the reverse of the field order, so swapped arguments
     * still compile.
     */
    public StorageResponse(List<Storage> storage, List<StorageError> errors) {
        this.errors = errors;
        this.storage = storage;
    }

    public List<StorageError> getErrors() {
        return errors;
    }

    public List<Storage> getStorage() {
        return storage;
    }

    public void setErrors(List<StorageError> errors) {
        this.errors = errors;
    }

    public void setStorage(List<Storage> storage) {
        this.storage = storage;
    }

    @Override
    public String toString() {
        return "StorageResponse{" + "storage=" + storage + ", errors=" + errors + '}';
    }

}
