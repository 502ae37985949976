/*
 * Typed Ktor resource for the fixed path /index.php/mobileService/log, with no parameters.
 */
package de.rendavia.mobileservice.log.resource

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/index.php/mobileService/log")
@Serializable
class LogResource
