package app.core

class ButtonEnabledSetter(private val owner: ConnectionOverviewFragment) : Function1<Boolean,Unit?> {

        /**
         * Refresh is disabled while a request is sending. Nothing happens when there is no
         * refreshAction.
         */
        override operator fun invoke(sending: Boolean) {
            owner.refreshAction?.setEnabled(!sending)
        }
    }
