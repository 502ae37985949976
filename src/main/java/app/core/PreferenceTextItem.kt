/*
 * A settings entry of kind 4 whose text is read from FakeGpsSettings on demand. Each edit is
 * written back under the same key as a string.
 */
package app.core

class PreferenceTextItem(
    val title: String?,
    val getText: () -> CharSequence,
    val onChange: (CharSequence) -> Unit,
) : SettingsItem.Entry(4) {
    companion object {
        fun create(title: String, prefKey: String): PreferenceTextItem = PreferenceTextItem(
            title = title,
            getText = { FakeGpsSettings.read(prefKey) },
            onChange = { FakeGpsSettings.write(prefKey, it.toString()) },
        )
    }
}
