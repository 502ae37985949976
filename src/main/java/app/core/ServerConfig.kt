package app.core

/**
 * Address of the sales platform and the languages its answers are requested in.
 */
class ServerConfig(val serverUrl: String, val language: String, val secondaryLanguage: String)
