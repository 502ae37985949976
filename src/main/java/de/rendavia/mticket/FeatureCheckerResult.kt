package de.rendavia.mticket

import de.tickeos.mobile.android.R

/** The outcome of a FeatureChecker check: one of FeatureChecker's status codes (0 = available). */
class FeatureCheckerResult(val status: Int) {
    /** The text telling why the feature can't be used: old app (1), old Android (2), app to install (4), else not available. */
    val messageId: Int
        get() = when (status) {
            1 -> R.string.eos_ms_error_app_version_outdated
            2 -> R.string.eos_ms_error_os_version_outdated
            4 -> R.string.eos_ms_feature_app_install_required
            else -> R.string.eos_ms_feature_not_available
        }
}
