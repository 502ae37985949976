/*
 * Provides a tab configuration strategy that leaves each tab unchanged, plus static helpers. They
 * check that three lists are non-null, decrement or compare an int after rejecting 0 with
 * NullPointerException, and copy a prefix of a fixed array.
 */
package app.core

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.jvm.internal.Intrinsics

class TabSelectionHelper : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }

    companion object {
        /**
         * Holds 1 through 19, so copyIndices(3) returns 1, 2, 3.
         */
        val INDICES = IntRange(1, 19).toList().toIntArray()

        @JvmStatic
        fun decrement(value: Int): Int {
            if (value == 0) {
                throw NullPointerException()
            }
            return value - 1
        }

        @JvmStatic
        fun checkNotNullParams(
            first: List<*>?, firstName: String,
            second: List<*>?, secondName: String,
            third: List<*>?, thirdName: String,
        ) {
            // Each check throws with the given parameter name.
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(second, secondName)
            Intrinsics.checkNotNullParameter(third, thirdName)
        }

        @JvmStatic
        fun matchesCase(
            expected: Int,
            actual: Int,
        ): Boolean {
            if (expected == 0) {
                throw NullPointerException()
            }
            return expected == actual

        }

        @JvmStatic
        fun copyIndices(count: Int): IntArray {
            val result = IntArray(count)
            // A count above 19 throws IndexOutOfBoundsException; a negative count fails earlier,
            // when the array is allocated.
            System.arraycopy(INDICES, 0, result, 0, count)
            return result

        }
    }
}
