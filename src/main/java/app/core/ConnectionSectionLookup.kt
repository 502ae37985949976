package app.core

import de.talnolor.data.ConSection
import de.talnolor.data.Connection
import de.talnolor.data.SectionSelector

/**
 * Retrieves a section from a given connection.
 *
 * Will try to use the provided index first and only then uses the given ID to get the section.
 */
fun Connection.getSection(selector: SectionSelector): ConSection? {
    val sectionCount = sections.size
    // Index wins whenever it is in range. Negative or too large, e.g. 3 with three sections, uses
    // secId.
    return if (selector.secIndex in 0..<sectionCount) {
        // Use section index
        sections[selector.secIndex]
    } else {
        // Index out of range, fall back to using the ID to find the matching section
        getSection(selector.secId)
    }
}

/** A lock whose [lock] and [unlock] do nothing. */
object NoOpLock : LockHandle {
    override fun lock() {}

    override fun unlock() {}
}
