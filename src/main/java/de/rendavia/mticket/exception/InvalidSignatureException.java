package de.rendavia.mticket.exception;

/**
 * Thrown when the shop server's response signature does not match.
 */
public class InvalidSignatureException extends Exception {
    public InvalidSignatureException(String message) {
        super(message);
    }
}
