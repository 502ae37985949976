package app.core

import java.util.RandomAccess

/**
 * Read-only view over a contiguous range of another [List].
 */
internal class SubListView<out E>(
    val list: List<E>,
) : AbstractReadOnlyList<E>(), RandomAccess {
    // Start of the visible range within [list].
    var offset: Int = 0
    /**
     * Both fields start at 0, so a new view is empty.
     */
    var subSize: Int = 0

    override val size: Int
        get() = subSize

    override fun get(index: Int): E {
        // Checked against subSize, then shifted: offset 3, index 0 reads list[3].
        checkElementIndex(index, subSize)
        return list[offset + index]
    }
}
