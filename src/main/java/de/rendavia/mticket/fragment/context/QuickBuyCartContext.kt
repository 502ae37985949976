package de.rendavia.mticket.fragment.context

/** The cart of a quick buy from the product screen, kept apart from the global cart. */
class QuickBuyCartContext(override val cartContext: CartContext) : CartContextProvider
