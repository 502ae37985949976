/*
 * Checked exception whose no-argument form reports the service as not initialized and whose int
 * form reports it as already initialized.
 */
package app.core;

public final class CloudServiceException extends Exception {
    private static final long serialVersionUID = -5859549638211659988L;

    public CloudServiceException() {
        super("CloudService not initialized");
    }

    public CloudServiceException(int errno) {
        super("CloudService already initialized");
    }
}
