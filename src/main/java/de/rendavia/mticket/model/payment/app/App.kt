package de.rendavia.mticket.model.payment.app

/** A payment app a payment method hands over to, by its "id" (AppDeserializer). */
open class App(val id: String? = null)

/** The MobilePay app. */
class AppMobilePay : App("mobile_pay")
