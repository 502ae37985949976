/*
 * Runs the permission check on the main dispatcher with a callback built around the producer
 * scope, then keeps the producer suspended until its channel is closed.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.withContext

class ShouldAskCoroutine(val request: PermissionRequest, val permission: Permission) {
    suspend fun shouldAsk(cont: ProducerScope<Boolean>) {
        withContext(Dispatchers.Main) {
            request.checkShouldAsk(permission, PermissionCallback(cont))
        }
        cont.awaitClose()
    }
}
