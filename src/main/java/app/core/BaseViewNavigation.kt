package app.core

/**
 * Missing interface, written from its caller ([BookingScreen]): a parent screen with a navigation of
 * its own, which goes back from a cancelled sign-in.
 */
interface BaseViewNavigation {
    fun back()
}
