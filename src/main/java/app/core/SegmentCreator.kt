/*
 * Provides one shared function object that builds a SemaphoreSegment from an id and the previous
 * segment, passing 0 as the third argument.
 */
package app.core

import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to createSegment, building the next semaphore segment
class SegmentCreator : FunctionReferenceImpl(
    2,
    zu5::class.java,
    "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
    1,
), (Long, SemaphoreSegment?) -> SemaphoreSegment {

    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)

    companion object {
        // Exposed as a static field, so Java callers can read it directly.
        @JvmField
        val INSTANCE = SegmentCreator()
    }
}
