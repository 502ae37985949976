/*
 * Saves a switch's checked state under "logging_enabled" using apply. prefs must be non-null by
 * the time the callback fires, or the !! throws.
 */
package app.core

import android.content.SharedPreferences
import android.widget.CompoundButton

class LoggingToggleListener(
    val prefs: SharedPreferences?
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val editor = prefs!!.edit()
        editor.putBoolean("logging_enabled", isChecked)
        editor.apply()
    }
}
