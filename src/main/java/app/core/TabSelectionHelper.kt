package app.core

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.jvm.internal.Intrinsics

class TabSelectionHelper : TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Tabs are left as the mediator created them.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }

    companion object {
        /**
         * Holds 1 to 19, so copyIndices accepts counts 0 to 19; larger counts throw
         * IndexOutOfBoundsException.
         */
        val INDICES = IntRange(1, 19).toList().toIntArray()

        @JvmStatic
        fun decrement(i: Int): Int {
            // Zero is rejected with NullPointerException.
            if (i == 0) {
                throw NullPointerException()
            }
            return i - 1
        }

        @JvmStatic
        fun checkNotNullParams(
            i: List<*>?, s1: String,
            l: List<*>?, s2: String,
            i1: List<*>?, s3: String,
        ) {
            Intrinsics.checkNotNullParameter(i, s1)
            Intrinsics.checkNotNullParameter(l, s2)
            Intrinsics.checkNotNullParameter(i1, s3)
        }

        @JvmStatic
        fun matchesCase(
            i: Int,
            i1: Int,
        ): Boolean {
            // Zero is rejected with NullPointerException before comparing.
            if (i == 0) {
                throw NullPointerException()
            }
            return i == i1

        }

        @JvmStatic
        fun copyIndices(some: Int): IntArray {
            // A negative count throws NegativeArraySizeException.
            val result = IntArray(some)
            System.arraycopy(INDICES, 0, result, 0, some)
            return result

        }
    }
}
