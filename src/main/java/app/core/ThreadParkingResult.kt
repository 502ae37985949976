/*
 * Unparks waitingThread when r runs on another thread, waking a LockSupport.park there; on
 * waitingThread itself it does nothing.
 */
package app.core

import java.util.concurrent.locks.LockSupport

class ThreadParkingResult<T>(context: um0, val waitingThread: Thread, val continuation: wh1) : r0<T>(context, true, true) {

    override fun r(state: Any?) {
        val ct = Thread.currentThread()
        if (ct != waitingThread) {
            LockSupport.unpark(waitingThread)
        }
    }
}
