/*
 * Runnable that drains a queue of pool entries and hands each one to the consumer, exiting once
 * the queue stays empty. When the head is empty it waits up to a second on the queue's monitor,
 * then dequeues. A null result is tried once more while holding this object's lock before running
 * is cleared and run returns.
 */
package app.core;

import java.util.logging.Level;

public final class QueueConsumer implements Runnable {
    /**
     * Cleared on every exit from run, whether the queue is empty or the thread is interrupted. It
     * is volatile so other threads see the change.
     */
    public volatile boolean running;
    public final LinkedQueue queue;
    public final PoolEntryConsumer consumer;

    public QueueConsumer(PoolEntryConsumer consumer) {
        this.consumer = consumer;
        queue = new LinkedQueue();
    }

    // Waits up to a second for an entry and stops once the queue stays empty.
    @Override
    public final void run() {
        PoolEntry entry;
        try {
            while (true) {
                synchronized (queue) {
                    if (queue.head == null) {
                        queue.wait(1000L);
                    }

                    entry = queue.dequeue();
                }

                if (entry == null) {
                    // Makes a last dequeue while holding this object's lock; the consumer stops
                    // only if that also finds nothing.
                    synchronized (this) {
                        entry = queue.dequeue();

                        if (entry == null) {
                            running = false;
                            return;
                        }
                    }
                }
                consumer.process(entry);
            }
        } catch (InterruptedException e) {
            // An interrupt ends the loop after logging a warning; the finally block still clears
            // running.
            consumer.logger.log(Level.WARNING, Thread.currentThread().getName()
                    + " was interruppted", e);
        } finally {
            running = false;
        }
    }
}
