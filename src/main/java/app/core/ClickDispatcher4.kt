/*
 * Routes a view click by an integer code, casting the stored target to the type that code expects.
 * Code 0 runs the customer link view's handleClick, 1 shows a lead time picker, and any other
 * value clears the filter text.
 */
package app.core

import android.view.View
import de.talnolor.home.view.HomeModuleCustomerLinkView

// operation selects the target type and the action run on click
class ClickDispatcher4(private val target: Any, private val operation: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // A target of the wrong type for its code throws ClassCastException when the click
        // arrives, not when the listener is built.
        when (operation) {
            0 -> (target as HomeModuleCustomerLinkView).handleClick()
            1 -> {
                val fragment = target as LeadTimeFragment
                LeadTimePicker.show(fragment.requireContext(), fragment.viewLifecycleOwner, fragment.leadTime)
            }
            else -> (target as LineFilterFragment).filterInput?.setText(null)
        }
    }
}
