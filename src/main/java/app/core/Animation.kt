package app.core

/** How an animated slot image moves: across its slot (Linear) or turning around its centre (Circular). */
enum class Animation { Linear, Circular }
