/*
 * Resolves the host in the caller's context, then runs the NTP request for that address on the
 * client's dispatcher.
 */
package app.core

import java.net.InetAddress

class NtpRequestCoroutine(private val host: String, private val client: NtpClient) {

    suspend fun runRequest(): Any? {
        val address = InetAddress.getByName(host)!!
        val context = client.dispatcher
        val block = NtpRequestBlock(client, address)
        return CoroutineLauncher.withContext(context, block)
    }
}
