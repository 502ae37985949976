/*
 * Required only if configured (default true) and acceptance is recorded neither locally nor by the
 * agreement service.
 */
package app.core

import android.content.Context

import de.talnolor.app.MainConfig

internal suspend fun isUserAgreementRequired(context: Context) = MainConfig.instance.getBoolean("PUSH_USER_AGREEMENT_REQUIRED", true) &&
        !UserPreferences.isUserAgreementAccepted(context) &&
        !PushAgreementService.isAgreementAccepted()
