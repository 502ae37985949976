package de.rendavia.mticket.fragment.context

/** A screen that holds a purchase in progress (the global cart, or a quick-buy cart of its own). */
interface CartContextProvider {
    val cartContext: CartContext
}
