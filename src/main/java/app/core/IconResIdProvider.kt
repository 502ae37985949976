package app.core

/**
 * Missing class, written from its callers: gives the icons (drawable resource ids) of the messages
 * of one item, for views that show messages as a row of icons.
 */
interface IconResIdProvider<T> {
    fun getIconResIds(): List<Int>
}
