/*
 * Returns true only while the channel's count is below the threshold and the channel is still
 * open.
 */
package app.core

class CountBelowThreshold(private val channelSource: ByteChannel, private val threshold: Int) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return channelSource.count() < threshold && !channelSource.isClosed()
    }
}
