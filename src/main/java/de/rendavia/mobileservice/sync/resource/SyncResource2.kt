/*
 * Ktor typed resource for the second sync endpoint path, with no parameters.
 */
package de.rendavia.mobileservice.sync.resource

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/index.php/mobileService/sync2")
internal class SyncResource2
