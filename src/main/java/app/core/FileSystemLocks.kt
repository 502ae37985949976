package app.core

import kotlinx.coroutines.sync.Mutex

/** Locks on files that several parts of the app change: the offline timetable ("plan") files. */
object FileSystemLocks {
    @JvmField
    val planLock = Mutex()
}
