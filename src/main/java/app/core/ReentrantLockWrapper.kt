/*
 * Implements Lockable by delegating to a wrapped Lock, which is a ReentrantLock by default; unlock
 * is final.
 */
package app.core

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class ReentrantLockWrapper(private val lock: Lock = ReentrantLock()) : Lockable {
    override fun lock() { lock.lock() }
    final override fun unlock() = lock.unlock()
}
