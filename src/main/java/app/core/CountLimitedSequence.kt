/*
 * Skips a fixed number of leading items of a wrapped sequence lazily. The skipped items are
 * discarded only when the iterator's hasNext or next is first called. drop and take fold into a
 * single new wrapper while the added counts still fit in an Int.
 */
package app.core

/** [Sequence] skipping the first [count] items of the underlying [sequence]. */
class CountLimitedSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, SplittableSeries<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * If the sum overflows to a negative value, this sequence is nested instead. Otherwise count 3
     * with drop 2 skips 5 items from the source directly.
     */
    override fun drop(i: Int) = (count + i).let { newCount ->
        if (newCount < 0) CountLimitedSequence(this, i) else CountLimitedSequence(sequence, newCount)
    }
    override fun take(i: Int) = when (val newCount = count + i) {
        in 0..Int.MAX_VALUE -> SliceSequence(sequence, count, newCount)
        else -> TakeSequence(this, i)
    }

    override fun iterator() = object : Iterator<T> {
        val delegate = sequence.iterator()
        var remaining = count

        override fun next(): T {
            while (remaining > 0 && delegate.hasNext()) {
                delegate.next()
                remaining--
            }
            return delegate.next()
        }

        override fun hasNext(): Boolean {
            while (remaining > 0 && delegate.hasNext()) {
                delegate.next()
                remaining--
            }

            return delegate.hasNext()
        }
    }
}
