/*
 * Declares the composition local that Compose code reads its Palette from. When no provider is in
 * scope, reads fall back to a Palette built from DefaultPalette.
 */
package app.core

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Being static, reads are not tracked individually: providing a different Palette recomposes the
 * whole provided subtree. The lambda runs only when a read finds no provider.
 */
val LocalPalette: ProvidableCompositionLocal<Palette> = staticCompositionLocalOf {
    // The fifty colors are passed by position, color1 through color50, so their order must match
    // Palette's constructor parameters.
    Palette(
        DefaultPalette.color1,
        DefaultPalette.color2,
        DefaultPalette.color3,
        DefaultPalette.color4,
        DefaultPalette.color5,
        DefaultPalette.color6,
        DefaultPalette.color7,
        DefaultPalette.color8,
        DefaultPalette.color9,
        DefaultPalette.color10,
        DefaultPalette.color11,
        DefaultPalette.color12,
        DefaultPalette.color13,
        DefaultPalette.color14,
        DefaultPalette.color15,
        DefaultPalette.color16,
        DefaultPalette.color17,
        DefaultPalette.color18,
        DefaultPalette.color19,
        DefaultPalette.color20,
        DefaultPalette.color21,
        DefaultPalette.color22,
        DefaultPalette.color23,
        DefaultPalette.color24,
        DefaultPalette.color25,
        DefaultPalette.color26,
        DefaultPalette.color27,
        DefaultPalette.color28,
        DefaultPalette.color29,
        DefaultPalette.color30,
        DefaultPalette.color31,
        DefaultPalette.color32,
        DefaultPalette.color33,
        DefaultPalette.color34,
        DefaultPalette.color35,
        DefaultPalette.color36,
        DefaultPalette.color37,
        DefaultPalette.color38,
        DefaultPalette.color39,
        DefaultPalette.color40,
        DefaultPalette.color41,
        DefaultPalette.color42,
        DefaultPalette.color43,
        DefaultPalette.color44,
        DefaultPalette.color45,
        DefaultPalette.color46,
        DefaultPalette.color47,
        DefaultPalette.color48,
        DefaultPalette.color49,
        DefaultPalette.color50,
    )
}
