package app.core

/** An update of a list entry that is kept until the entry's list is shown again. */
interface UpdateResult<out T> {
    val value: T
}
