package de.rendavia.mticket.fragment.web.interaction

import java.net.URI

/** Where the web registration ends: its done URL, resolved against the registration URL. */
object RegistrationDoneUrlParser {

    /**
     * A done URL with its own scheme and host is returned as it is; a path (such as
     * "/registration/done") gets the registration URL's scheme, host and port.
     */
    @JvmStatic
    fun getDoneURLWithPath(registrationUrl: String, doneUrl: String): String =
        URI(registrationUrl).resolve(doneUrl).toString()
}
