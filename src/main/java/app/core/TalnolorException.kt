package app.core

/**
 * A push server (Subscr*) request failed: [code] tells how (-2 unreadable result, -3 not
 * registered, -4 push not set up, -6 pause failed, -8 duplicate, -9/-10 registration to renew),
 * [errorText] is the text shown to the user.
 */
class TalnolorException(val code: Int, val errorText: String?) : Exception(errorText)
