/*
 * Ktor typed resource for the sync endpoint path, with no parameters.
 */
package de.rendavia.mobileservice.sync.resource

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/index.php/mobileService/sync")
internal class SyncResource
