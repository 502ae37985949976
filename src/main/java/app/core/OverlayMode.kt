package app.core

/** What a map marker shows over its icon: nothing, or the products at the location. */
enum class OverlayMode {
    NONE,
    PROD,
}
