package app.core

/** One authentication header of a mobileService request. */
data class AuthHeader(val name: String, val value: String)

/** The authentication headers of the current shop session. */
interface AuthProvider {
    suspend fun getAuth(): List<AuthHeader>
}
