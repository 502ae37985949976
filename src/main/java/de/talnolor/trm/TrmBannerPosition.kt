package de.talnolor.trm

/**
 * Where TRM content shows: a banner above or below the content, or a popup.
 */
enum class TrmBannerPosition(private val format: String) {
    TOP("banner_top"),
    BOTTOM("banner_bottom"),
    POPUP("popup");

    /** The TRM server's name of the slot. */
    fun trmFormat(): String = format
}
