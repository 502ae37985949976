package app.core

/** The name a personalized subscription is made out to. */
data class ProductInfo(val firstName: String?, val lastName: String?)

typealias PersonalizationItem = ProductInfo
