/*
 * Stores a URL under the hci_url_override_url key in FakeGpsSettings, then runs the optional save
 * callback.
 */
package app.core

class UrlOverrideAction(private val onSave: (() -> Unit)?) : (String) -> Unit {
    private val overrideUrlKey = "hci_url_override_url"

    override fun invoke(url: String) {
        FakeGpsSettings.putString(overrideUrlKey, url)
        onSave?.invoke()
    }
}
