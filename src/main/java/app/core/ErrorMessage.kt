package app.core

import androidx.annotation.StringRes

/**
 * An error to show to the user: a title and an info text (string resources), and the throwable it
 * came from. It is thrown by the ticket flows and carried by the screens' UI results.
 */
class ErrorMessage(
    @StringRes val titleRes: Int? = null,
    @StringRes val infoRes: Int? = null,
    val throwable: Throwable? = null,
) : Exception(throwable)
