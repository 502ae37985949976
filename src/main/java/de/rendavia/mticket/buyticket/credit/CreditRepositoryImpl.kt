/*
 * Implements the credit repository on the Room DAO, converting between the CreditInfo model and
 * the stored entity in both directions. The product identifier is stored as a JSON string and
 * parsed back with Gson on read. The blocking methods wrap the suspending calls in runBlocking and
 * hold the calling thread until the database work ends.
 */
package de.rendavia.mticket.buyticket.credit

import de.rendavia.mticket.common.GsonUtils
import de.rendavia.mticket.model.credit.CreditInfo
import de.rendavia.mticket.model.credit.CreditInfoEntity
import de.rendavia.mticket.model.product.ProductIdentifier
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

class CreditRepositoryImpl @Inject
constructor(private val creditInfoDao: CreditInfoDao) : CreditRepository {

    private fun CreditInfo.toEntity(): CreditInfoEntity {
        return CreditInfoEntity(
                databaseId,
                productIdentifier.serializedJsonString,
                name,
                description,
                creditText
        )
    }

    private fun CreditInfoEntity.toModel(): CreditInfo {
        return CreditInfo(
                id,
                GsonUtils.getGson().fromJson(productIdentifier, ProductIdentifier::class.java),
                name,
                description,
                creditText
        )
    }

    // Each list the DAO's query emits is converted row by row, so observers get a new model list
    // whenever Room re-runs the query after the table changes.
    override fun getCreditInfos(): Flow<List<CreditInfo>> =
            creditInfoDao.getAll().map { entities -> entities.map { it.toModel() } }

    override suspend fun deleteAll() = creditInfoDao.deleteAll()

    override fun deleteAllBlocking() {
        runBlocking { creditInfoDao.deleteAll() }
    }

    override suspend fun insertAll(creditInfos: List<CreditInfo>) =
            creditInfoDao.insertAll(creditInfos.map { it.toEntity() })

    override fun insertAllBlocking(creditInfos: List<CreditInfo>) {
        // Goes through insertAll, so rows get the same entity conversion as the suspending path.
        runBlocking { insertAll(creditInfos) }
    }
}
