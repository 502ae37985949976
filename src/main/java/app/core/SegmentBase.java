/*
 * Base for linked segments whose removal state lives in one atomic int with two 16-bit halves, so
 * each check and update is a single atomic step. tryAcquire adds 65536 to the upper half only
 * while the segment is not removed, and releasePointer subtracts it. acquirePointer adds one to
 * the lower half. A segment counts as removed when the packed value equals the slot count and a
 * next segment exists.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class SegmentBase<S extends SegmentBase<S>> extends LinkedListNode<S> implements RemovableNode {
    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(SegmentBase.class, "cleanedAndPointers");
    public final long id;
    // Upper 16 bits count the pointers to this segment, lower 16 bits count the cleaned slots
    private volatile int cleanedAndPointers;

    public SegmentBase(long id, S prev, int slots) {
        super(prev);
        this.id = id;
        // Starts with the upper half equal to the slot count and the lower half at zero.
        this.cleanedAndPointers = slots << 16;
    }

    @Override
    public final boolean isRemoved() {
        // Example with 32 slots: removed only when the packed value is exactly 32 (upper half 0,
        // lower half 32) and a next segment exists, so the last segment never counts as removed.
        return cleanedAndPointersUpdater.get(this) == getSlotsPerSegment() && getNext() != null;
    }

    public final boolean releasePointer() {
        // Returns true when this decrement leaves the segment in the removed state.
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == getSlotsPerSegment() && getNext() != null;
    }

    public final void acquirePointer() {
        // Calls remove when this increment brings the packed value to the slot count.
        if (cleanedAndPointersUpdater.incrementAndGet(this) == getSlotsPerSegment()) {
            remove();
        }
    }

    public final boolean tryAcquire() {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater;
        int i;
        do {
            atomicIntegerFieldUpdater = cleanedAndPointersUpdater;
            i = atomicIntegerFieldUpdater.get(this);
            // A removed segment cannot be acquired. If another thread changes the value in
            // between, the compare-and-set fails and the loop reads it again.
            if (i == getSlotsPerSegment() && getNext() != null) {
                return false;
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(this, i, i + 65536));
        return true;
    }

    public abstract int getSlotsPerSegment();

    public abstract void onSlotCancelled(int i, CoroutineContextKey coroutineContextKey);
}
