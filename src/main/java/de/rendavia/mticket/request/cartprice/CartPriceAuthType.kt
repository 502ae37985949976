/*
 * Declares six cart price authentication modes as plain enum constants without properties or
 * behaviour.
 */
package de.rendavia.mticket.request.cartprice

enum class CartPriceAuthType {
    NONE,
    OPTIONAL,
    REQUIRED,
    ANONYMOUS,
    LOGIN,
    TCONNECT,
}
