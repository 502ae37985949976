package app.core

/**
 * Returns `true` if an application is currently in development mode.
 */
public val isDevelopmentMode: Boolean = System.getProperty("io.ktor.development")?.toBoolean() ?: false
