/*
 * Pool size is read from a JVM system property, falling back to 2 * 1024 * 1024.
 */
package app.core

object JsonPoolConfig {

    val POOL_SIZE = runCatching {
        System.getProperty("kotlinx.serialization.json.pool.size").toIntOrNull()
    }.getOrNull() ?: 2 * 1024 * 1024

}
