/*
 * A dialog action that asks the server to resend an email for the username of the last login
 * attempt, read from shared preferences.
 */
package de.rendavia.mticket.dialog

import android.content.Context
import android.content.DialogInterface

import de.rendavia.mobileservice.customer.email.dto.EmailSendRequestDto
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper

import app.core.EmailRequestHandler

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResubmitMailAction(context: Context) : DialogAction(context) {

    @Inject
    lateinit var scope: CoroutineScope

    @Inject
    lateinit var requestHandler: EmailRequestHandler

    @Inject
    lateinit var sharedPrefs: SharedPrefsWrapper

    init {
        // Injection runs at construction, so the lateinit fields are set before execute can use
        // them.
        MainComponentLocator.getMainComponent(context).inject(this)
    }

    override fun execute(dialog: DialogInterface) {
        val username: String? =
            sharedPrefs.getStringPreference(MobileShopPrefKey.LAST_LOGIN_ATTEMPT_USERNAME, null)
        // If no username is stored, nothing is sent.
        username?.let {
            // The request runs on the injected scope, so execute returns at once, and the result
            // is not passed back to the dialog.
            scope.launch {
                requestHandler.send(EmailSendRequestDto(username))
            }
        }
    }

}
