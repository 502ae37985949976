/*
 * Opens the XiXo settings screen. It requires an initialized accessor and the XiXo feature itself,
 * since best-price alone does not count. Visibility is always false.
 */
package de.rendavia.mticket.options.items

import de.rendavia.mticket.backend.structure.Backend
import de.rendavia.mticket.options.InfoOptionFragment
import de.rendavia.mticket.session.MobileShopAuthType
import de.rendavia.mticket.xixo.XiXoAccessor

internal class XiXoSettingsOptionItem : BaseOptionItem() {

    override fun onAction(fragment: InfoOptionFragment) {
        XiXoAccessor.startXiXoSettings(fragment.requireContext())
    }

    override fun isVisible(authType: MobileShopAuthType?): Boolean {
        // This is false for every auth type, null included.
        return false
    }

    override fun isRequiredLicenceActive(backend: Backend): Boolean {
        return XiXoAccessor.isInitialized &&
                backend.hasFeatureXiXo()
    }
}
