/*
 * Suspending storage contract for Resource records, looked up by identifier or by a shared
 * resource hash, with bulk insert and delete-all.
 */
package de.rendavia.mticket.services.resources

import de.rendavia.mticket.model.resource.Resource

interface ResourceRepository {

    suspend fun getAll(): List<Resource>

    suspend fun getResourceByIdentifier(hash: String): Resource?

    suspend fun getAllByResourceHash(resourceHash: String): List<Resource>

    suspend fun getResourceHash(): String?

    suspend fun deleteAll()

    suspend fun insertAll(resources: List<Resource>)

}
