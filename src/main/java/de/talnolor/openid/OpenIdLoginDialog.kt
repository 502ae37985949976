package de.talnolor.openid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.core.BookingEvents
import app.core.LoginCancelledEvent
import de.talnolor.android.R
import de.talnolor.utils.livedata.postEvent

/**
 * Stand-in for the OpenID sign-in module's login screen (a sign-in service, not rebuilt here), which
 * the booking screens show while nobody is signed in, and the web shop's sign-in ([OpenIdLogin]) as a
 * dialog: "sign in" signs the test user in ([OpenIdSignIn]) and tells the booking screens; "cancel"
 * tells them the sign-in was cancelled.
 */
class OpenIdLoginDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                setText(R.string.haf_openid_login)
                setOnClickListener {
                    OpenIdSignIn.signIn(requireContext())
                    BookingEvents.loginSuccessEvent.postEvent(Unit)
                    if (showsDialog) dismissAllowingStateLoss()
                }
            })
            addView(Button(context).apply {
                setText(R.string.haf_cancel)
                setOnClickListener {
                    BookingEvents.loginFailureEvent.postEvent(LoginCancelledEvent())
                    if (showsDialog) dismissAllowingStateLoss()
                }
            })
        }
}
