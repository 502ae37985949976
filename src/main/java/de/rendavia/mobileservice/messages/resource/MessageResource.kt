/*
 * Ktor typed resource for the messages endpoint path, which takes no parameters.
 */
package de.rendavia.mobileservice.messages.resource

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/index.php/mobileService/messages")
internal class MessageResource
