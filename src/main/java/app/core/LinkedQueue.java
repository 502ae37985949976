/*
 * Synchronized singly linked FIFO of pool entries: enqueue appends at the tail and wakes any
 * threads waiting on this object, while dequeue takes from the head without blocking and returns
 * null when empty.
 */
package app.core;

public final class LinkedQueue {
    public PoolEntry head;
    public PoolEntry tail;

    public final synchronized void enqueue(PoolEntry entry) {
        PoolEntry previousTail = this.tail;
        if (previousTail != null) {
            previousTail.next = entry;
            this.tail = entry;
        } else if (head != null) {
            // Head and tail must be both null or both set; a head without a tail breaks that rule.
            throw new IllegalStateException("Head present, but no tail");
        } else {
            this.tail = entry;
            this.head = entry;
        }
        notifyAll();
    }

    public final synchronized PoolEntry dequeue() {
        PoolEntry poolEntry;
        poolEntry = this.head;
        if (poolEntry != null && (this.head = poolEntry.next) == null) {
            // Clearing tail when the last entry leaves keeps the empty state consistent.
            this.tail = null;
        }
        return poolEntry;
    }
}
