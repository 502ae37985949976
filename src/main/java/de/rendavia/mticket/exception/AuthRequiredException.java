package de.rendavia.mticket.exception;

/**
 * Thrown when a request needs an authenticated session (or an anonymous confirmation) that is missing.
 */
public class AuthRequiredException extends Exception {
    public AuthRequiredException(String message) {
        super(message);
    }
}
