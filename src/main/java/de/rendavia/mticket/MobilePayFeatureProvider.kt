package de.rendavia.mticket

import android.content.Context
import android.content.Intent
import de.rendavia.mticket.model.payment.app.AppMobilePay

/** The MobilePay payment app: whether it can be used, and the intents that install or start it. */
interface MobilePayFeatureProvider {
    fun isAvailable(context: Context): FeatureCheckerResult
    fun isMobilePayAppInstalled(context: Context): Boolean
    fun getInstallIntent(context: Context): Intent
    fun getStartIntent(context: Context, appMobilePay: AppMobilePay): Intent
}
