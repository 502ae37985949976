/*
 * Adds URL scheme checks, builds ConnectionOptions from ClientOptions, and loads a class by name,
 * returning null when it is absent.
 */
package app.core

public val ParsedUrl.isSecureScheme: Boolean
	get() = scheme == "https" || scheme == "wss"

public val ParsedUrl.isWebSocketScheme: Boolean
	get() = scheme == "ws" || scheme == "wss"

public fun ClientOptions.createOptions(
	verbose: Boolean = false,
	keepAlive: Boolean = false,
	excluded: ExcludedSchemes? = null,
): ConnectionOptions =
	ConnectionOptions(
		jersey = this,
		keepAlive = keepAlive,
		verbose = verbose,
		tls = excluded?.let { setOf(it) },
	)

/**
 * Passing false skips static initialization, and only ClassNotFoundException becomes null.
 */
public fun ClassLoader.loadClassOrNull(fqName: String): Class<*>? = try {
	Class.forName(fqName, false, this)
} catch (e: ClassNotFoundException) {
	null
}
