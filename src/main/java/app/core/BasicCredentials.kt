package app.core

/** htaccess credentials of static content, already Base64-encoded for a Basic header; null when none. */
data class BasicCredentials(val encodedCredentials: String?)
