/*
 * Asks three fixed NTP servers in turn and turns the best returned sample into an NtpTime. A
 * server that throws has its exception stored at its index, and a null sample is skipped. If no
 * sample arrives, the stored failures are paired with their server names and thrown together as
 * NtpSyncException. Cancellation is rethrown at once so the coroutine can stop.
 */
package app.core

import kotlin.coroutines.cancellation.CancellationException

class NtpRequestHelper(private val ntpClient: NtpClient) {

    suspend fun queryNtpServers() : NtpTime {
        val selectedSamples: MutableList<NtpSample> = mutableListOf()
        val failedSampleExceptions = arrayOfNulls<Throwable?>(ntpServers.size)

        ntpServers.forEachIndexed { idx, ntpServer ->
            try {
                val sample: NtpSample? = ntpClient.requestSample(ntpServer)
                sample?.let { selectedSamples.add(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                failedSampleExceptions[idx] = e
            }
        }

        // the sample with the shortest round trip wins
        val bestSample = selectedSamples.minByOrNull {
            sample ->
            val receiveNs = sample.receiveTime
            val requestNs = sample.requestTime
            val reqDelay = receiveNs - requestNs
            val transmitNs = sample.transmitTime
            val responseNs = sample.responseTime
            val respDelay = transmitNs - responseNs
            // The key is the round trip minus the time spent at the server. For example, request
            // 0, receive 60, transmit 70 and response 100 give 60 - (-30) = 90.
            reqDelay - respDelay
        }
        if (bestSample != null) {
            // With the numbers above, the offset is (60 + (-30)) / 2 = 15, and the returned time
            // is 15 + 100 = 115.
            val reqDelay = bestSample.receiveTime - bestSample.requestTime
            val respDelay = bestSample.transmitTime - bestSample.responseTime
            // clock offset added to the local time at which the response arrived
            val offsetNs = (reqDelay + respDelay) / 2 + bestSample.responseTime
            return NtpTime(offsetNs, bestSample.responseTime, bestSample.responseTicks, TimeSource.RUNTIME)
        } else {
            val exceptions = failedSampleExceptions.mapIndexedNotNull {
                    idx, throwable ->
                throwable?.let {
                    ntpServers[idx] to it
                }
            }
            throw NtpSyncException(exceptions)
        }
    }

    companion object {
        private val ntpServers = arrayOf("0.de.pool.ntp.org", "1.de.pool.ntp.org", "time.google.com")
    }
}
