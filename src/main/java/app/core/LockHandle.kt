package app.core

/** Something that can be locked and unlocked around a piece of work ([NoOpLock] does nothing). */
interface LockHandle {
    fun lock()

    fun unlock()
}
