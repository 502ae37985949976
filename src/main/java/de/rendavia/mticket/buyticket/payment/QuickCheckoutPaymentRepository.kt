package de.rendavia.mticket.buyticket.payment

/** The payment method quick checkout uses, kept on this device. */
interface QuickCheckoutPaymentRepository {
    /** The stored payment id; empty when none is stored. */
    fun getLocalDefaultPaymentId(): String

    fun deleteLocalDefaultPaymentId()
}
