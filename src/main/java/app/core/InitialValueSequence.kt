/*
 * Lazily generates a sequence that starts with getInitialValue and derives each later element from
 * the previous one through getNextValue, ending at the first null. Each iterator() call returns a
 * fresh GeneratorIterator with its own state, so the sequence can be iterated again and
 * getInitialValue runs again each time. The iterator computes at most one element ahead, which an
 * integer state code tracks.
 */
package app.core

class InitialValueSequence<T : Any>(
    private val getInitialValue: () -> T,
    private val getNextValue: (lastValue: T) -> T?
) : Sequence<T> {

    override fun iterator(): Iterator<T> = GeneratorIterator()

    internal inner class GeneratorIterator : Iterator<T> {
        // Any code below State_ReadyNoValue (0) means a value must still be computed, and
        // State_Ready means nextValue holds an unconsumed element.
        private var state = InitialValueSequence.State_Initial
        private var nextValue: T? = null

        override fun next(): T {
            // Calling next() twice without hasNext() still computes, because NotReady (-1) is
            // below ReadyNoValue (0).
            if (state < InitialValueSequence.State_ReadyNoValue) calcNext()
            if (state == InitialValueSequence.State_ReadyNoValue) throw NoSuchElementException()

            // Setting NotReady marks the value as consumed but leaves it in nextValue, because
            // calcNext passes it to getNextValue.
            return nextValue!!.also {
                state = InitialValueSequence.State_NotReady
            }
        }

        override fun hasNext(): Boolean {
            // Repeated hasNext() calls compute only once, since after calcNext the state is Ready
            // or ReadyNoValue and neither is below 0.
            if (state < InitialValueSequence.State_ReadyNoValue)
                calcNext()
            return state == InitialValueSequence.State_Ready
        }

        private fun calcNext() {
            val nextNextValue = when (state) {
                InitialValueSequence.State_Initial -> getInitialValue()
                else -> getNextValue(nextValue!!)
            }
            // For example, with initial value 1 and next x -> if (x < 3) x + 1 else null, the
            // calls yield 1, 2, 3, and then null stops the sequence.
            state = if (nextNextValue == null) {
                InitialValueSequence.State_ReadyNoValue
            } else {
                nextValue = nextNextValue
                InitialValueSequence.State_Ready
            }
        }
    }

    companion object {
        private const val State_Initial = -2
        private const val State_NotReady = -1
        private const val State_ReadyNoValue = 0
        private const val State_Ready = 1
    }
}
