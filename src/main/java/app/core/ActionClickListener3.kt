/*
 * Handles a click according to mode: 0 asks before cancelling a taxi booking, and any other value
 * validates the login form and starts authentication on a new background thread behind a loading
 * dialog. The target is cast to the fragment type the mode expects, so a mismatched pair throws
 * ClassCastException on click.
 */
package app.core

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.utils.AppUtils
import de.talnolor.utils.TalnolorTextUtils

class ActionClickListener3(val target: ScreenFragment, val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                target as BookingFragment
                // Confirming goes through CancelBookingListener with argument 1; the back button
                // and dismissing the dialog each get their own listener.
                AlertDialog.Builder(target.requireActivity())
                    .setMessage(R.string.haf_xbook_cancel_taxi_booking_confirmation_message)
                    .setPositiveButton(R.string.haf_xbook_booking_cancel, CancelBookingListener(target, 1))
                    .setNegativeButton(R.string.haf_back, NoOpDialogClickListener())
                    .setOnCancelListener(NoOpCancelListener())
                    .show()
            }
            else -> {
                target as LoginFragment2
                val username = TalnolorTextUtils.nullToEmpty(target.usernameInput.text).toString()
                val password = TalnolorTextUtils.nullToEmpty(target.passwordInput.text).toString()

                val currentFocus = target.requireActivity().currentFocus
                if (currentFocus != null) {
                    AppUtils.hideKeyboard(target.requireContext(), currentFocus)
                }
                var canLogin = true
                // The username is checked first, and when it is empty the password is not checked,
                // so at most one field error is set per click.
                if (TextUtils.isEmpty(username)) {
                    target.usernameLayout?.setError(target.getString(R.string.haf_error_username_empty))
                    canLogin = false
                } else if (TextUtils.isEmpty(password)) {
                    target.passwordLayout?.setError(target.getString(R.string.haf_error_password_empty))
                    canLogin = false
                }
                if (canLogin) {
                    // The dialog is built once and kept on the fragment, so later clicks reuse it.
                    if (target.loadingDialog == null) {
                        target.loadingDialog = LoadingDialog(target.requireContext())
                        target.loadingDialog?.setMessage(target.getString(R.string.haf_process_authenticate))
                    }
                    target.loadingDialog?.show()
                    val thread = Thread(LoginRunnable(target, username, password))
                    thread.start()
                }
            }
        }
    }
}
