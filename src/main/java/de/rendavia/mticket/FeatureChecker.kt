/*
 * Decides whether a list of named browser and payment features can be used, and returns a result
 * holding one of the status codes declared at the bottom. The public isAvailable checks each name
 * in list order and stops at the first result that is not available. Each name is looked up first
 * in the shared map mCache. Otherwise it is checked through the matching accessor singleton, and
 * that fresh result is stored in a map local to the call. Names that doCheck does not match report
 * an outdated app.
 */
package de.rendavia.mticket

import android.content.Context
import de.rendavia.mticket.customtabs.CustomtabsAccessor
import de.rendavia.mticket.googlepay.GooglePayAccessor
import de.rendavia.mticket.magnes.MagnesAccessor
import de.rendavia.mticket.mobilepay.MobilePayAccessor

class FeatureChecker private constructor() {
    companion object {

        private val mCache: MutableMap<String?, FeatureCheckerResult?> = HashMap()

        @Volatile
        private lateinit var instance: FeatureChecker

        /**
         * Creates the single instance on the first call; the lock on the companion stops two
         * threads from each creating one.
         */
        fun getInstance(): FeatureChecker {
            synchronized(this) {
                if (!this::instance.isInitialized) {
                    instance = FeatureChecker()
                }
                return instance
            }
        }

        /**
         * Empties the shared result map, so later lookups find no stored result and ask the
         * accessors again.
         */
        fun clearCache() {
            mCache.clear()
        }

        /**
         * A null or empty list counts as available. For a list of browser then magnes, browser is
         * checked first; if its status is 3, that result is returned and magnes is never checked.
         */
        fun isAvailable(context: Context, neededFeatures: List<String?>?): FeatureCheckerResult {
            if (neededFeatures == null) return FeatureCheckerResult(AVAILABLE)
            if (neededFeatures.isEmpty()) return FeatureCheckerResult(AVAILABLE)
            val outerCache: MutableMap<String?, FeatureCheckerResult?> = HashMap()
            for (feature in neededFeatures) {
                val result: FeatureCheckerResult = isAvailable(context, outerCache, feature)!!
                if (result.status != AVAILABLE) {
                    return result
                }
            }
            return FeatureCheckerResult(AVAILABLE)
        }

        /**
         * Reads from mCache, but writes a freshly checked result into the cache passed in, which
         * the public isAvailable creates anew on every call.
         */
        private fun isAvailable(
            context: Context,
            cache: MutableMap<String?, FeatureCheckerResult?>,
            feature: String?
        ): FeatureCheckerResult? {
            var result = mCache[feature]
            if (result == null) {
                result = doCheck(context, feature)
                cache[feature] = result
            }
            return result
        }

        /**
         * Matches the feature name by exact, case-sensitive string comparison; a null or unknown
         * name yields AVAIL_OLD_APP.
         */
        private fun doCheck(context: Context, feature: String?): FeatureCheckerResult? {
            if (FeatureChecker.FEATURE_CUSTOMTABS == feature) {
                return CustomtabsAccessor.getInstance().isAvailable(context)
            } else if (FeatureChecker.FEATURE_PAYPAL_MAGNES == feature) {
                return MagnesAccessor.getInstance().isAvailable(context)
            } else if (FeatureChecker.FEATURE_MOBILE_PAY == feature) {
                return MobilePayAccessor.getInstance().isAvailable(context)
            } else if (FeatureChecker.FEATURE_GOOGLE_PAY_CARD == feature) {
                val accessor: GooglePayAccessor = GooglePayAccessor.getInstance()
                var result: FeatureCheckerResult? = accessor.isAvailable(context)
                // When the accessor reports AVAILABLE, its ready-to-pay flag decides between
                // AVAILABLE and AVAIL_FEATURE_NOT_AVAILABLE. Any other status is taken from the
                // accessor as it is.
                if (result?.status == AVAILABLE) {
                    result = if (accessor.isReadyToPay) {
                        FeatureCheckerResult(AVAILABLE)
                    } else {
                        FeatureCheckerResult(AVAIL_FEATURE_NOT_AVAILABLE)
                    }
                } else {
                    result = accessor.isAvailable(context)
                }
                return result
            }
            return FeatureCheckerResult(AVAIL_OLD_APP)
        }

        /**
         * To check if Custom Tabs (browser) are available.
         *
         */
        private const val FEATURE_CUSTOMTABS: String = "browser"

        /**
         * To check if PayPal is available.
         */
        private const val FEATURE_PAYPAL_MAGNES: String = "magnes"
        /**
         * To check if MobilePay is available.
         */
        private const val FEATURE_MOBILE_PAY: String = "MobilePay-App"
        /**
         * To check if Google Pay is available and ready to pay.
         */
        private const val FEATURE_GOOGLE_PAY_CARD = "google_pay_card"
        /**
         * Logger tag.
         */
        private val TAG: String = "FeatureChecker"

        /**
         * Feature is available.
         */
        const val AVAILABLE: Int = 0

        /**
         * The feature is available but the application itself is outdated.
         */
        const val AVAIL_OLD_APP: Int = 1

        /**
         * The feature is available but the android system is outdated.
         */
        const val AVAIL_OLD_ANDROID: Int = 2

        /**
         * A capability required by the feature is not available.
         */
        const val AVAIL_FEATURE_NOT_AVAILABLE: Int = 3

        /**
         * The feature is available but the associated app has to be installed.
         */
        const val AVAIL_APP_INSTALL_REQUIRED: Int = 4
    }
}
