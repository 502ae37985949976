/*
 * Forwards a click to the adapter's listener with the fixed position, skipping when no listener is
 * set.
 */
package app.core

import android.view.View

class SectionClickListener(
    private val owner: SectionAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.listener?.onSectionClick(position)
    }
}
