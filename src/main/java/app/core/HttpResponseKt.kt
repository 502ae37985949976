package app.core

/**
 * whether this response is successful
 * i.e. with status code in 200..299
 */
val HttpResponse2.isSuccessful: Boolean
    get() = status in (200..<300)
