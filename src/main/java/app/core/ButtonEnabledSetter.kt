/*
 * Disables the owner's refresh action while sending is true and enables it otherwise.
 */
package app.core

import androidx.lifecycle.Observer

class ButtonEnabledSetter(private val owner: ConnectionOverviewFragment) : Observer<Boolean> {

        override fun onChanged(sending: Boolean) {
            owner.refreshAction?.setEnabled(!sending)
        }
    }
