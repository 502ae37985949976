package de.rendavia.mticket.database.migration

import android.content.Context
import de.rendavia.mticket.buyticket.favorite.FavoriteRepository
import de.rendavia.mticket.database.MobileShopRoomDatabase
import de.rendavia.mticket.di.product.MainComponentLocator
import de.rendavia.mticket.model.ticketuser.TicketUserRepository
import de.rendavia.mticket.peer.storage.StorageRepository
import de.rendavia.mticket.peer.ticket.TicketMetaRepository
import de.rendavia.mticket.peer.ticket.TicketRepository
import de.rendavia.mticket.utils.CoDispatchers
import javax.inject.Inject

/**
 * Moves the shop's data from its SQLite database of before Room into the Room database
 * ([MobileShopRoomDatabase]), through the repositories the object graph injects.
 */
class SQLiteToRoomMigrationHelper(private val context: Context) {

    @Inject
    lateinit var coDispatchers: CoDispatchers

    @Inject
    lateinit var legacyMigrations: LegacyMigrations

    @Inject
    lateinit var ticketUserRepository: TicketUserRepository

    @Inject
    lateinit var storageRepository: StorageRepository

    @Inject
    lateinit var favoriteRepository: FavoriteRepository

    @Inject
    lateinit var ticketMetaRepository: TicketMetaRepository

    @Inject
    lateinit var ticketRepository: TicketRepository

    init {
        MainComponentLocator.getMainComponent(context).inject(this)
    }

    /**
     * Runs at the library's start. This program keeps the shop's data in the Room database from its
     * first start on: there is no SQLite database of before it, so nothing is moved.
     */
    fun migrateDatabase() {
    }
}
