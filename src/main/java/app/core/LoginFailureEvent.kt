package app.core

/**
 * Missing classes, written from their caller ([BookingScreen]): why the sign-in a booking screen
 * waits for did not end in a login.
 */
open class LoginFailureEvent

/** The user cancelled the sign-in. */
class LoginCancelledEvent : LoginFailureEvent()
