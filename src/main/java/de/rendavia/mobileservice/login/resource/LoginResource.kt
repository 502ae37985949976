/*
 * Declares the typed Ktor resource paths for mobile-service login and logout, nested as marker
 * classes inside one serializable holder that adds nothing to the path.
 */
package de.rendavia.mobileservice.login.resource

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
internal class LoginResource {

    @Resource("/index.php/mobileService/login")
    @Serializable
    internal class LOGIN

    @Resource("/index.php/mobileService/logout")
    @Serializable
    internal class LOGOUT
}
