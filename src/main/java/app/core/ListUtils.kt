package app.core

/** List helpers of the compiled code. */
object ListUtils {
    /** A copy that stays the same while the original changes. */
    @JvmStatic
    fun <T> copyOf(list: Collection<T>?): List<T> = list?.toList().orEmpty()

    @JvmStatic
    fun isListEmpty(list: Collection<*>?): Boolean = list.isNullOrEmpty()
}
