/*
 * A value object for an address, a proxy and a socket address. equals and hashCode both use all
 * three fields, so equal routes hash alike, while toString shows only the socket address.
 */
package app.core

import java.net.InetSocketAddress
import java.net.Proxy

class Route(address: ServerAddress, proxy: Proxy, socketAddress: InetSocketAddress) {
    val address: ServerAddress
	val proxy: Proxy
	val socketAddress: InetSocketAddress

	init {
		this.address = address
		this.proxy = proxy
		this.socketAddress = socketAddress
	}

	override fun equals(other: Any?): Boolean {
		return (other is Route
			&& other.address == address
			&& other.proxy == proxy
			&& other.socketAddress == socketAddress)
	}

	override fun hashCode(): Int {
		// Fields are folded in order as result times 31 plus the field's hash, starting from 17.
		var result = 17
		result = 31 * result + address.hashCode()
		result = 31 * result + proxy.hashCode()
		result = 31 * result + socketAddress.hashCode()
		return result
	}

	override fun toString(): String {
		return "Route{$socketAddress}"
	}
}
