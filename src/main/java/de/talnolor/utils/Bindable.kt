package de.talnolor.utils

/** A view holder that shows one item of type [T]. */
interface Bindable<T> {
    fun bind(item: T)
}
