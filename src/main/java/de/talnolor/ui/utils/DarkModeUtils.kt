package de.talnolor.ui.utils

import androidx.appcompat.app.AppCompatDelegate
import app.core.Preferences

/**
 * DARK_MODE defaults to false when unset, so light mode is forced unless the preference is
 * enabled.
 */
fun setDarkmodeIfAvailable()
{
    // Follow the system setting if dark mode is enabled, otherwise force light mode
    if(Preferences.instance.getBoolean("DARK_MODE", false)) {
        AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        )
    } else {
        AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
