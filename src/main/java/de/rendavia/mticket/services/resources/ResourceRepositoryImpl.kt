package de.rendavia.mticket.services.resources

import de.rendavia.mticket.model.resource.Resource
import de.rendavia.mticket.peer.resource.ResourceDao
import de.rendavia.mticket.peer.resource.ResourceEntity
import javax.inject.Inject

/**
 * Implementation of the Resource repository which sits between the local DAO and the service logic.
 */
class ResourceRepositoryImpl @Inject constructor(private val resourceDao: ResourceDao) : ResourceRepository {

    /**
     * A missing row stays null, and toModel runs only when the DAO returned an entity.
     */
    override suspend fun getResourceByIdentifier(hash: String): Resource? {
        return resourceDao.getResourceByBackendKeyAndIdentifier(hash)?.let { toModel(it) }
    }

    override suspend fun getAll(): List<Resource> {
        return resourceDao.getAll().map { toModel(it) }
    }

    /**
     * An empty DAO result maps to an empty list, not null.
     */
    override suspend fun getAllByResourceHash(resourceHash: String): List<Resource> {
        return resourceDao.getAllByResourceHash(resourceHash).map { toModel(it) }
    }

    override suspend fun getResourceHash(): String? {
        return resourceDao.getResourceHash()
    }

    override suspend fun deleteAll() {
        resourceDao.deleteAll()
    }

    override suspend fun insertAll(resources: List<Resource>) {
        // toEntity copies the same six fields that toModel reads, so inserted resources read back
        // with equal values.
        val resourceEntities = resources.map { resource ->
            toEntity(resource)
        }
        // Entities go to the DAO in one call, not one insert per resource; an empty input list is
        // passed on unchanged.
        resourceDao.insertAll(resourceEntities)
    }

    /**
     * Maps an instance of [ResourceEntity] into an instance of [Resource].
     *
     * @param resource The instance to map.
     * @return The domain instance.
     */
    private fun toModel(resource: ResourceEntity) = Resource(
        resource.identifier,
        resource.hash,
        resource.mimeType,
        resource.size,
        resource.url,
        resource.resourceHash
    )

    /**
     * Maps an instance of [Resource] into an instance of [ResourceEntity].
     *
     * @param resource The instance to map.
     * @return The entity instance.
     */
    private fun toEntity(resource: Resource) = ResourceEntity(
        identifier = resource.identifier,
        hash = resource.hash,
        mimeType = resource.mimeType,
        size = resource.size,
        url = resource.url,
        resourceHash = resource.resourceHash
    )
}
