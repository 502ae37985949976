/*
 * A holder with value semantics: both equals and hashCode use the view and the padding flag
 * together.
 */
package app.core

import android.view.View

/** [LayoutSizeWaiter] implementation that holds a view and whether padding is included. */
internal class ViewWithFlag<T : View>(
    override val view: T,
    override val includePadding: Boolean
) :
    LayoutSizeWaiter<T> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ViewWithFlag<*>) {
            return this.view == other.view && this.includePadding == other.includePadding
        }
        return false
    }

    override fun hashCode(): Int {
        // Multiplying the view hash by 31 and adding the flag hash keeps the result consistent
        // with equals, so equal instances hash alike.
        return (this.view.hashCode() * 31) + this.includePadding.hashCode()
    }
}
