/*
 * Derives the activity's theme colors and tints its status bar. When the launching intent has a
 * primaryColor extra, both color getters read intent extras. Otherwise they resolve the theme's
 * colorPrimary and colorOnPrimary attributes, with fallbacks of black and -1.
 */
package de.rendavia.mobility.ticket.ui

import android.app.Activity
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.view.WindowCompat
import de.rendavia.mobility.ticket.R
import app.core.ColorResolver

@get:ColorInt
val Activity.onPrimaryColor: Int
    get() = if (intent.hasExtra("primaryColor")) intent.getIntExtra("onPrimaryColor", -1) else ColorResolver.resolveColorAttr(this, R.attr.colorOnPrimary, -1)

@get:ColorInt
val Activity.primaryColor: Int
    get() = if (intent.hasExtra("primaryColor")) intent.getIntExtra("primaryColor", Color.BLACK) else ColorResolver.resolveColorAttr(this, R.attr.colorPrimary, Color.BLACK)

/**
 * A light color turns on light status bar appearance, so the system draws dark icons that stay
 * readable against it.
 */
fun Activity.applyStatusBarColor(@ColorInt color: Int) {
    val isLight = ColorResolver.isLightColor(color)
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
    window.statusBarColor = color
}
