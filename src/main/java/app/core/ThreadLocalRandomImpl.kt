/*
 * Sends every draw to the calling thread's ThreadLocalRandom, fetched anew on each call, so this
 * instance holds no random state of its own.
 */
package app.core

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomImpl : JavaBackedRandom() {

    override fun nextLongUntil(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLongFromZeroUntil(until: Long): Long = ThreadLocalRandom.current().nextLong(0, until)

    override fun javaRandom(): Random = ThreadLocalRandom.current()
}
