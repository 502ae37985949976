package app.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The outcome of handling an error; [ErrorDetails] are what an error dialog shows. */
open class ErrorResult {

    /**
     * An error dialog's content: [title] (the default title when null), [message], whether a retry
     * is offered ([retryable]), and the error itself ([throwable]).
     */
    @Parcelize
    class ErrorDetails(
        val title: TextResource?,
        val message: TextResource,
        val throwable: Throwable?,
        val retryable: Boolean = false,
    ) : ErrorResult(), Parcelable {
        constructor(title: TextResource?, errorMessage: String, throwable: Throwable?) : this(title, LiteralText(errorMessage), throwable, false)

        constructor(errorMessage: String, throwable: Throwable?) : this(null, LiteralText(errorMessage), throwable, false)
    }
}
