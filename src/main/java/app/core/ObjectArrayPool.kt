/*
 * A pool that always reports enabled and has nothing to shut down, with static helpers that
 * allocate null-filled arrays and null out index ranges.
 */
package app.core

class ObjectArrayPool : PoolInterface {
    override fun isEnabled(): Boolean {
        return true
    }

    override fun shutdown() {
    }

    companion object {
        @JvmStatic
        fun createArray(capacity: Int): Array<Any?> {
            require(capacity >= 0) { "capacity must be non-negative." }
            return arrayOfNulls(capacity)
        }

        @JvmStatic
        fun clearRange(array: Array<Any?>, startIndex: Int, endIndex: Int) {
            // startIndex is inclusive and endIndex exclusive; indices outside the array throw.
            for (i in startIndex until endIndex) {
                array[i] = null
            }
        }
    }
}
