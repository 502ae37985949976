package app.core

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import android.content.ComponentName

/**
 * Keeps the connection to the browser's custom tabs service while a web screen is started, so
 * pages that open a new window can be shown in a custom tab.
 */
class CustomTabsBinder {
    var client: CustomTabsClient? = null

    @JvmField
    val serviceConnection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            client.warmup(0)
            this@CustomTabsBinder.client = client
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            client = null
        }
    }
}
