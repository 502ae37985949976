/*
 * Most members are suspend calls done by the implementation. The default methods compose them.
 * addEntitlement writes the meta and then any content. deleteEntitlement removes the meta and then
 * its content. getAll simply returns observeMetas.
 */
package app.core

import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementContent
import de.talnolor.data.ticketing.EntitlementMeta
import kotlinx.coroutines.flow.Flow

/**
 * Access to the entitlement database (implemented by EntitlementsRepository).
 */
interface EntitlementDao {
    suspend fun insertMeta(entitlementMeta: EntitlementMeta)

    suspend fun findMetaById(id: String?): Entitlement?

    fun observeMetas(): Flow<List<EntitlementMeta>>

    suspend fun updateLoadingState(id: String?, loadingState: LoadingState?)

    suspend fun saveEntitlement(entitlement: Entitlement)

    /**
     * Contents are deleted by a list of entitlement ids.
     */
    suspend fun deleteEntitlementContents(ids: List<String>)

    suspend fun deleteMeta(id: String?)

    suspend fun deleteMetas(ids: ArrayList<String>)

    suspend fun insertContent(entitlementContent: EntitlementContent)

    suspend fun getEntitlementMetaById(id: String?): EntitlementMeta?

    suspend fun insertContents(contents: List<EntitlementContent>)

    suspend fun deleteEntitlementById(id: String?)

    /** All metas, ordered by their sorting index; emits again on every change. */
    fun getAll(): Flow<List<EntitlementMeta>> = observeMetas()

    suspend fun addEntitlement(entitlement: Entitlement) {
        insertMeta(entitlement.meta)
        // With null content, only the meta is stored.
        entitlement.content?.let { insertContent(it) }
    }

    /**
     * The two deletes are separate calls, meta first. Content removal goes through the list call
     * with a one-element list.
     */
    suspend fun deleteEntitlement(entitlementId: String) {
        deleteMeta(entitlementId)
        deleteEntitlementContents(listOf(entitlementId))
    }
}
