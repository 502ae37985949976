package de.rendavia.mticket.model.storage;

/**
 * A customer storage name, key or value that the storage rules refuse (StorageValidator).
 */
public class StorageValidatorException extends IllegalArgumentException {
    public StorageValidatorException(String message) {
        super(message);
    }
}
