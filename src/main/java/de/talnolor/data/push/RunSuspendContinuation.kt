package de.talnolor.data.push

import app.core.SubscribeAboOperation

/**
 * Runs the subscribe operation to its end in the calling coroutine. [continuation] is the
 * caller's own continuation when it hands one on; the operation needs none.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
suspend fun RunSuspendContinuation(operation: SubscribeAboOperation, continuation: Any?) = operation.run()
