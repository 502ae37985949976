package app.core

class InputStreamAdapter(parent: ParentJob, private val channel: ChannelHolder) : ByteChannelCoroutine(parent) {
    override suspend fun loop() {
        var rc = 0
        while (true) {
            // hand over the last result and wait for the next buffer to fill
            val buffer = rendezvous(rc) as ByteArray
            rc = channel.readChannel.readAvailable(buffer, offset, length)
            // -1 marks the end of the stream. The holder's job completes and -1 stays as the final
            // result.
            if (rc == -1) {
                channel.job.complete()
                result = rc
                return
            }
        }
    }
}
