/*
 * Routes an observed value change to one of three targets selected by targetType. Each case casts
 * the target and the value to the types it expects.
 */
package app.core

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import de.talnolor.common.R
import de.talnolor.maps.view.DefaultMapContent
import de.talnolor.utils.Text
import de.talnolor.utils.ViewUtils

class ObserverDispatcher2(private val targetObject: Any, private val targetType: Int) : Observer<Any?>
{
    override fun onChanged(value: Any?) {
        when (targetType) {
            0 -> {
                val content = targetObject as DefaultMapContent
                val enabled = value as Boolean
                content.overlayRequested = enabled
                // The overlay shows if it was requested or if overlayForced is set, so a false
                // value hides it only when the overlay is not forced.
                ViewUtils.setVisible(content.overlayView, enabled || content.overlayForced)
            }
            1 -> {
                val fragment = targetObject as PushCenterMainFragment
                val started = value as Boolean?
                if (started == true) {
                    fragment.handler.post(RunnableDispatcher(fragment, 2))
                } else {
                    fragment.handler.post(TaskDispatcher(fragment, 3))
                }
            }
            else -> {
                // Any other targetType shows a dialog with the Text resolved against the
                // fragment's context and only a cancel button.
                val fragment = targetObject as MessageFragment
                val text = value as Text
                AlertDialog.Builder(fragment.requireContext())
                    .setMessage(text.get(fragment.requireContext()))
                    .setNegativeButton(R.string.haf_cancel, CancelClickListener())
                    .show()
            }
        }
    }
}
