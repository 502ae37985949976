package de.talnolor.data.ticketing

import app.core.AppSettings
import app.core.EntitlementDao

/**
 * The entitlements (bought tickets and bookings) kept on the device.
 */
class EntitlementRepository(val dao: EntitlementDao) {

    /**
     * Stores the given metas, each replacing a stored one with the same id; others stay.
     */
    suspend fun saveEntitlements(entitlements: List<EntitlementMeta>) {
        entitlements.forEach { dao.insertMeta(it) }
    }

    suspend fun saveMeta(meta: EntitlementMeta) = dao.insertMeta(meta)

    suspend fun addEntitlementMeta(meta: EntitlementMeta) = dao.insertMeta(meta)

    suspend fun addEntitlement(entitlement: Entitlement) = dao.addEntitlement(entitlement)

    suspend fun getEntitlement(entitlementId: String): Entitlement? = dao.findMetaById(entitlementId)

    companion object {
        val instance: EntitlementRepository by lazy {
            EntitlementRepository(EntitlementsDatabase.getInstance(AppSettings.instance.appContext).entitlementDao())
        }
    }
}
