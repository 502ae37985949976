/*
 * Unchecked wrapper keeping the first connect IOException as its cause.
 */
package app.core

import java.io.IOException

class ConnectFailureException(val firstConnectException: IOException)
    : RuntimeException(firstConnectException) {

    var lastException: IOException = firstConnectException
}
