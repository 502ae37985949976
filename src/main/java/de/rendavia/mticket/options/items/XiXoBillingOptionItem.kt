/*
 * Opens the XiXo billing screen for users whose auth type is AUTHORIZATION. It needs an
 * initialized accessor and a backend with the XiXo or best-price feature. The label key depends on
 * which mode is enabled.
 */
package de.rendavia.mticket.options.items

import android.content.res.Resources

import de.rendavia.mticket.backend.structure.Backend
import de.rendavia.mticket.options.InfoOptionFragment
import de.rendavia.mticket.session.MobileShopAuthType
import de.rendavia.mticket.xixo.XiXoAccessor

internal class XiXoBillingOptionItem :
    BaseOptionItem() {

    override fun onAction(fragment: InfoOptionFragment) {
        XiXoAccessor.startBillingScreen(fragment.requireContext())
    }

    override fun isVisible(authType: MobileShopAuthType?): Boolean {
        return authType === MobileShopAuthType.AUTHORIZATION
    }

    override fun isRequiredLicenceActive(backend: Backend): Boolean {
        return XiXoAccessor.isInitialized &&
                (backend.hasFeatureXiXo() || backend.hasFeatureXiXoBestPrice())
    }

    override fun resolveTextAndInfo(resources: Resources?) {
        // XiXo wins if both modes are enabled. If neither is enabled, text keeps whatever value it
        // already had.
        if (XiXoAccessor.isXiXoEnabled()) {
            text = "eos_ms_tickeos_option_xixo_billing"
        } else if (XiXoAccessor.isBestPriceEnabled()) {
            text = "eos_ms_tickeos_option_best_price_billing"
        }

        super.resolveTextAndInfo(resources)
    }
}
