/*
 * Declares the Room database the DAO factories take from their provider and pass to
 * DatabaseModule, which returns the DAOs. Room generates the implementation of this abstract
 * class, including every abstract DAO accessor. At build time it checks each entity listed in the
 * annotation against the queries of the DAOs.
 */
package de.rendavia.mticket.database

import androidx.room.Database
import androidx.room.RoomDatabase
import de.rendavia.mticket.buyticket.credit.CreditInfoDao
import de.rendavia.mticket.buyticket.favorite.BaseFavoriteEntity
import de.rendavia.mticket.buyticket.favorite.FavoriteDao
import de.rendavia.mticket.buyticket.semester.SemesterDao
import de.rendavia.mticket.dao.LocationDao
import de.rendavia.mticket.messages.MessageDao
import de.rendavia.mticket.messages.MessageEntity
import de.rendavia.mticket.model.credit.CreditInfoEntity
import de.rendavia.mticket.model.location.BaseLocationEntity
import de.rendavia.mticket.model.log.LogMessageEntity
import de.rendavia.mticket.model.manifest.HolidayEntity
import de.rendavia.mticket.model.manifest.SimpleHtaccessEntity
import de.rendavia.mticket.model.product.BaseProductDao
import de.rendavia.mticket.model.product.BaseProductEntity
import de.rendavia.mticket.model.product.BaseTopSellerEntity
import de.rendavia.mticket.model.semester.SemesterEntity
import de.rendavia.mticket.model.tconnect.TConnectServerEntity
import de.rendavia.mticket.model.ticket.BaseTicketEntity
import de.rendavia.mticket.model.ticketuser.TicketUserDao
import de.rendavia.mticket.model.ticketuser.TicketUserEntity
import de.rendavia.mticket.peer.LogMessageDao
import de.rendavia.mticket.peer.invocation.InvocationDao
import de.rendavia.mticket.peer.invocation.InvocationEventEntity
import de.rendavia.mticket.peer.manifest.HolidayDao
import de.rendavia.mticket.peer.manifest.HtaccessDao
import de.rendavia.mticket.peer.product.ProductPresetDao
import de.rendavia.mticket.peer.product.ProductPresetEntity
import de.rendavia.mticket.peer.product.TopSellerDao
import de.rendavia.mticket.peer.resource.ResourceDao
import de.rendavia.mticket.peer.resource.ResourceEntity
import de.rendavia.mticket.peer.storage.StorageDao
import de.rendavia.mticket.peer.storage.StorageEntity
import de.rendavia.mticket.peer.tconnect.TConnectServerDao
import de.rendavia.mticket.peer.ticket.TicketDao
import de.rendavia.mticket.peer.ticket.TicketMetaDao
import de.rendavia.mticket.peer.ticket.TicketMetaEntity
import de.rendavia.mticket.peer.trip.TripDao
import de.rendavia.mticket.peer.trip.TripEntity

/**
 * The shop's database (version 13; its auto migrations are the MobileShopRoomDatabase_AutoMigration
 * classes beside it): products, tickets and their meta data, favourites, credits, trips, and the
 * manifest's data.
 */
@Database(
    entities = [
        BaseProductEntity::class, BaseTopSellerEntity::class, ProductPresetEntity::class, BaseFavoriteEntity::class,
        BaseTicketEntity::class, TicketMetaEntity::class, TicketUserEntity::class, CreditInfoEntity::class,
        SemesterEntity::class, HolidayEntity::class, SimpleHtaccessEntity::class, TConnectServerEntity::class,
        BaseLocationEntity::class, TripEntity::class, ResourceEntity::class, StorageEntity::class,
        MessageEntity::class, LogMessageEntity::class, InvocationEventEntity::class,
    ],
    version = 13,
    exportSchema = false,
)
/**
 * Room compares version 13 with the version stored in the file on open. Raising it needs a
 * migration path, or opening fails. Changing an entity's schema without raising it makes Room fail
 * its data integrity check when it opens the database.
 */
abstract class MobileShopRoomDatabase : RoomDatabase() {
    /**
     * Room implements each accessor; it takes no arguments and returns a DAO bound to this
     * database instance, so its queries run against this database.
     */
    abstract fun productDao(): BaseProductDao
    abstract fun topSellerDao(): TopSellerDao
    abstract fun productPresetDao(): ProductPresetDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun ticketDao(): TicketDao
    abstract fun metaDao(): TicketMetaDao
    abstract fun ticketUserDao(): TicketUserDao
    abstract fun creditInfoDao(): CreditInfoDao
    abstract fun semesterDao(): SemesterDao
    abstract fun holidayDao(): HolidayDao
    abstract fun htaccesDao(): HtaccessDao
    abstract fun tconnectDao(): TConnectServerDao
    abstract fun locationDao(): LocationDao
    abstract fun tripDao(): TripDao
    abstract fun resourceDao(): ResourceDao
    abstract fun storageDao(): StorageDao
    /**
     * internal limits messageDao to this Kotlin module; code in other modules cannot call it.
     */
    internal abstract fun messageDao(): MessageDao
    abstract fun logMessageDao(): LogMessageDao
    abstract fun invocationDao(): InvocationDao

    companion object {
        /**
         * Distinct from DatabaseProvider's "mticket_peers.db", so used as a file name it does not
         * collide with the plain SQLite store.
         */
        const val DATABASE_NAME = "tickeos_mobileshop.db"
    }
}
