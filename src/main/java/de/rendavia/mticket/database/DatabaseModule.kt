package de.rendavia.mticket.database

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import de.rendavia.mticket.buyticket.credit.CreditInfoDao
import de.rendavia.mticket.buyticket.favorite.FavoriteDao
import de.rendavia.mticket.buyticket.semester.SemesterDao
import de.rendavia.mticket.dao.LocationDao
import de.rendavia.mticket.messages.MessageDao
import de.rendavia.mticket.model.product.BaseProductDao
import de.rendavia.mticket.model.ticketuser.TicketUserDao
import de.rendavia.mticket.peer.LogMessageDao
import de.rendavia.mticket.peer.invocation.InvocationDao
import de.rendavia.mticket.peer.manifest.HolidayDao
import de.rendavia.mticket.peer.manifest.HtaccessDao
import de.rendavia.mticket.peer.product.ProductPresetDao
import de.rendavia.mticket.peer.product.TopSellerDao
import de.rendavia.mticket.peer.resource.ResourceDao
import de.rendavia.mticket.peer.storage.StorageDao
import de.rendavia.mticket.peer.tconnect.TConnectServerDao
import de.rendavia.mticket.peer.ticket.TicketDao
import de.rendavia.mticket.peer.ticket.TicketMetaDao
import de.rendavia.mticket.peer.trip.TripDao

/**
 * Provides the shop's Room database, one per graph, and its DAOs.
 */
@Module
open class DatabaseModule {

    @Provides
    open fun provideRoomDatabase(context: Context): MobileShopRoomDatabase =
        Room.databaseBuilder(context.applicationContext, MobileShopRoomDatabase::class.java, MobileShopRoomDatabase.DATABASE_NAME)
            .build()

    @Provides fun productDao(database: MobileShopRoomDatabase): BaseProductDao = database.productDao()
    @Provides fun topSellerDao(database: MobileShopRoomDatabase): TopSellerDao = database.topSellerDao()
    @Provides fun productPresetDao(database: MobileShopRoomDatabase): ProductPresetDao = database.productPresetDao()
    @Provides fun favoriteDao(database: MobileShopRoomDatabase): FavoriteDao = database.favoriteDao()
    @Provides fun ticketDao(database: MobileShopRoomDatabase): TicketDao = database.ticketDao()
    @Provides fun metaDao(database: MobileShopRoomDatabase): TicketMetaDao = database.metaDao()
    @Provides fun ticketUserDao(database: MobileShopRoomDatabase): TicketUserDao = database.ticketUserDao()
    @Provides fun creditInfoDao(database: MobileShopRoomDatabase): CreditInfoDao = database.creditInfoDao()
    @Provides fun semesterDao(database: MobileShopRoomDatabase): SemesterDao = database.semesterDao()
    @Provides fun holidayDao(database: MobileShopRoomDatabase): HolidayDao = database.holidayDao()
    @Provides fun htaccesDao(database: MobileShopRoomDatabase): HtaccessDao = database.htaccesDao()
    @Provides fun tconnectDao(database: MobileShopRoomDatabase): TConnectServerDao = database.tconnectDao()
    @Provides fun locationDao(database: MobileShopRoomDatabase): LocationDao = database.locationDao()
    @Provides fun tripDao(database: MobileShopRoomDatabase): TripDao = database.tripDao()
    @Provides fun resourceDao(database: MobileShopRoomDatabase): ResourceDao = database.resourceDao()
    @Provides fun storageDao(database: MobileShopRoomDatabase): StorageDao = database.storageDao()
    @Provides fun messageDao(database: MobileShopRoomDatabase): MessageDao = database.messageDao()
    @Provides fun logMessageDao(database: MobileShopRoomDatabase): LogMessageDao = database.logMessageDao()
    @Provides fun invocationDao(database: MobileShopRoomDatabase): InvocationDao = database.invocationDao()
}
