package app.core

import java.util.concurrent.atomic.AtomicReference

/**
 * A collection of unused segments.
 *
 * ## Implementation Notes
 * Each stack is an intrusive singly linked list held in an [AtomicReference]. A caller takes a
 * stack by swapping in a sentinel segment and puts it back afterwards, so no locks are used.
 *
 * In order to reduce contention, we shard the pool into independent stacks based on thread id
 * to as much as possible avoid sharing between threads.
 */
internal object SegmentPool {
    const val MAX_SIZE = 64L * 1024L // 64 KiB.


    /**
     * Rounds down to a power of two so a bitmask can pick the stripe. For example, 4 processors
     * give 7 and so 4 stripes, 6 give 11 and so 8, and 1 gives 1.
     */
    private val stripeCount = Runtime.getRuntime().availableProcessors().let { Integer.highestOneBit(it * 2 - 1) }

    private val segmentStacks = Array(stripeCount) { AtomicReference<Segment?>() }


    // Sentinel marking a stack that is currently in use by another call
    private val EMPTY = Segment(ByteArray(0), 0, 0, shared = false, owner = false)

    fun take(): Segment {
        val stripe = (Thread.currentThread().id and (stripeCount - 1).toLong()).toInt()
        val segmentStack = segmentStacks[stripe]

        val first = segmentStack.getAndSet(EMPTY)
        // Another call holds this stack, so a new segment is returned and the stack is left alone.
        if (first === EMPTY) {
            return Segment()
        } else if (first == null) {
            segmentStack.set(null)
            return Segment()
        } else {

            // Setting the rest of the list both pops the head and releases the stack.
            segmentStack.set(first.next)
            first.next = null
            first.limit = 0
            return first
        }
    }

    fun recycle(segment: Segment) {
        require(segment.next == null && segment.prev == null)

        if (segment.shared) return // This segment cannot be recycled.

        val stripe = (Thread.currentThread().id and (stripeCount - 1).toLong()).toInt()
        val segmentStack = segmentStacks[stripe]

        val first = segmentStack.getAndSet(EMPTY)
        // If the stack is busy, the segment is dropped instead of waiting.
        if (first === EMPTY) return

        // The head's limit holds the total byte count of its stack
        val firstLimit = first?.limit ?: 0
        if (firstLimit >= MAX_SIZE) {
            segmentStack.set(first)
            return
        }

        segment.next = first
        segment.pos = 0
        // Each pooled segment counts as 8192 bytes, so a stack holds at most 8 segments before
        // reaching MAX_SIZE.
        segment.limit = firstLimit + 8192
        segmentStack.set(segment)
    }
}
