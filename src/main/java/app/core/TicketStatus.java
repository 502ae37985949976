/*
 * Enumerates the four ticket states in the declared order.
 */
package app.core;

public enum TicketStatus {
    ACTIVE,
    CANCELLED,
    EXPIRED,
    VALID
}
