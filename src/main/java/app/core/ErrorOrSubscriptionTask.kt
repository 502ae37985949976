/*
 * Runs one of two deferred UI actions, chosen by kind. With 0, host is an ActivityPresenter and
 * payload an Exception, which is turned into a request error and shown as a long toast. With any
 * other value, host is a SubscriptionsFragment and payload a PushAbo, which is stored before a
 * LeadTimeFragment is pushed.
 */
package app.core

import android.widget.Toast
import de.talnolor.android.ActivityPresenter
import de.talnolor.app.dataflow.identityHashHex
import de.talnolor.app.menu.navigationactions.Push
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.UiUtils
import de.talnolor.utils.toRequestError

class ErrorOrSubscriptionTask(private val kind: Int, private val host: Any, private val payload: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException when host or payload do not match the
                // chosen kind.
                val presenter = host as ActivityPresenter
                val throwable = payload as Exception
                val error = throwable.toRequestError()
                val activity = presenter.activity
                val msg = ErrorMessageFormatter.formatErrorForOutput(activity, error)
                UiUtils.showToast(activity, msg, Toast.LENGTH_LONG)
            }
            else -> {
                val fragment = host as SubscriptionsFragment
                val pushAbo = payload as PushAbo
                fragment.dataViewModel.storeAbo(pushAbo, false)
                val push = LeadTimeFragment.newInstance(fragment.identityHashHex(), "pushSubscriptionListScreen.subscriptionComplete")
                FragmentNavigation.provideTalnolorViewNavigation(fragment).showView(push, Push, 7)
            }
        }
    }
}
