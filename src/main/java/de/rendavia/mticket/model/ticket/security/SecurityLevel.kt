/*
 * Lists the three security levels a ticket security provider reports.
 */
package de.rendavia.mticket.model.ticket.security

enum class SecurityLevel {
    SECURE,
    FALLBACK,
    UNAVAILABLE
}
