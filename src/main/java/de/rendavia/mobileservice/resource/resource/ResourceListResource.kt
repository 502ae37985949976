/*
 * Ktor typed resource for the resource_list path, with no parameters.
 */
package de.rendavia.mobileservice.resource.resource

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Resource("/index.php/mobileService/resource_list")
@Serializable
internal class ResourceListResource
