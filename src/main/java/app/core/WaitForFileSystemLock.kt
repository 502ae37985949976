package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.Continuation

/**
 * Takes the plan file lock ([FileSystemLocks.planLock]), waiting at most [timeoutMillis]; true
 * once it is held. Waiting longer throws a TimeoutCancellationException.
 */
class WaitForFileSystemLock(
    val timeoutMillis: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = withTimeout(timeoutMillis) {
        FileSystemLocks.planLock.lock()
        true
    }
}
