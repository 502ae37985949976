/*
 * Reads and removes the quick checkout payment id under a single preference key through
 * SharedPrefsWrapper; nothing in this class writes it.
 */
package de.rendavia.mticket.buyticket.payment

import de.rendavia.mticket.sharedprefs.MobileShopPrefKey
import de.rendavia.mticket.sharedprefs.SharedPrefsWrapper
import javax.inject.Inject

/** Keeps the quick checkout payment id in the shop's preferences. */
class QuickCheckoutPaymentRepositoryImpl @Inject constructor(
    private val sharedPrefs: SharedPrefsWrapper,
) : QuickCheckoutPaymentRepository {
    /**
     * The "" default and the elvis operator cover both a missing key and a null return, so callers
     * always get a non-null string.
     */
    override fun getLocalDefaultPaymentId(): String =
        sharedPrefs.getStringPreference(MobileShopPrefKey.QUICK_CHECKOUT_PAYMENT_ID, "") ?: ""

    /**
     * After removal, getLocalDefaultPaymentId returns the empty string.
     */
    override fun deleteLocalDefaultPaymentId() {
        sharedPrefs.removePreference(MobileShopPrefKey.QUICK_CHECKOUT_PAYMENT_ID)
    }
}
