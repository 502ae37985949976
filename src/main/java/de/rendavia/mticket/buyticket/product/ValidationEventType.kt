/*
 * Lists the three kinds of validation event a ValidationEvent can carry.
 */
package de.rendavia.mticket.buyticket.product

enum class ValidationEventType {
    CONTINUE,
    ANONYMOUS,
    QUICKCHECKOUT
}
