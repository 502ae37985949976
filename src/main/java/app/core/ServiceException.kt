/*
 * Open exception with a message and an optional cause; the one-argument constructor sets no cause.
 */
package app.core

open class ServiceException : Exception {

    constructor(message: String) : super(message, null)

    constructor(message: String, e: Throwable?) : super(message, e)
}
