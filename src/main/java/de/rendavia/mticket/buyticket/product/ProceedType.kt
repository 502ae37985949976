package de.rendavia.mticket.buyticket.product

/** Where the product screen's proceed button leads. */
enum class ProceedType {
    LOGIN,
    PAYMENT_LIST,
    SUMMARY,
    CUSTOMER_DATA,
}
