/*
 * Lists product kinds, with UNKNOWN as the first constant.
 */
package app.core;

public enum ProductCategory {
    UNKNOWN,
    TAXI,
    SCOOTER,
    MOPED,
    BIKE,
    CAR,
    TICKET,
    SUBSCRIPTION;

    ProductCategory() {
    }
}
