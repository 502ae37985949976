/*
 * Fetches the stub's products through the mobileService client, stores them in an in-memory shop
 * database through ProductRepositoryImpl, and reads them back as models. Each test uses a fresh
 * stub on a free port, an anonymous client and a fresh database, and @After closes both. The
 * second test also checks the favourite repository's cleanup of favourites against the products
 * that were just stored.
 */
package de.rendavia.mticket.buyticket.product

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.core.AuthHeader
import app.core.AuthProvider
import app.core.ClientConfig
import app.core.MobileServiceKtorClient
import app.core.ProductRequestHandlerImpl
import app.core.TimeProvider2
import de.rendavia.mticket.buyticket.favorite.BaseFavoriteEntity
import de.rendavia.mticket.buyticket.favorite.FavoriteRepositoryImpl
import de.rendavia.mticket.common.NetworkTimeUtilsImpl
import de.rendavia.mticket.database.DatabaseModule
import de.rendavia.mticket.database.MobileShopRoomDatabase
import de.rendavia.mticket.model.product.ProductIdentifier
import java.math.BigDecimal
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shop.ShopStubServer

/** The shop's products from the mobileService stub into the shop database and back as models. */
@RunWith(RobolectricTestRunner::class)
class ProductRepositoryTest {
    /**
     * Port 0 lets the stub pick any free port, which the client reads back with stub.port().
     */
    private val stub = ShopStubServer.startDefault(0)
    /**
     * In memory, so every test starts empty; main-thread queries are allowed because the tests
     * call the DAOs from runBlocking on the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MobileShopRoomDatabase::class.java)
        .allowMainThreadQueries().build()
    private val repository = ProductRepositoryImpl(DatabaseModule().productDao(database), NetworkTimeUtilsImpl(TimeProvider2 { Instant.now() }))
    private val client = MobileServiceKtorClient(
        ClientConfig("http", "127.0.0.1", stub.port(), "test", "device-1", "key"),
        { Instant.now() },
        { "de" },
        object : AuthProvider {
            // No auth headers at all, so every request goes out as an anonymous client.
            override suspend fun getAuth() = emptyList<AuthHeader>()
        },
    )

    @After
    fun close() {
        database.close()
        stub.stop()
    }

    @Test
    fun productsFromTheServerAreStoredAndFoundByIdentifierAndMatchingName() = runBlocking {
        // Fetches the stub's products and replaces whatever was stored before with them.
        repository.replaceAllDto(ProductRequestHandlerImpl(client) { "de" }.getAllProducts().value.products)

        val products = repository.getAllProducts()
        // The six products come back in the stub's order.
        assertEquals(listOf("Einzelticket Erwachsene", "Einzelticket Kinder", "Monatskarte", "Preisstufe I", "Preisstufe II", "Preisstufe III"), products.map { it.ticketName })
        assertEquals(BigDecimal("2.90"), products[0].startingPrice)
        assertEquals(listOf("zone", "passengers"), products[0].layoutBlocks[0].fields.map { it.name })

        // Id 2001 is the season ticket, the product that requires a login.
        val seasonTicket = repository.getProductByIdentifier(ProductIdentifier(id = "2001"))!!
        assertTrue(seasonTicket.needsAuthentication())
        // Matching by name finds only that one product among the six.
        assertEquals(listOf(seasonTicket.productIdentifier), repository.getProductsByMatchingName("Monatskarte").map { it.productIdentifier })
    }

    /** After a product sync, a ticket's favourite whose product is no longer offered goes, one of an offered product stays. */
    @Test
    fun favouritesOfProductsNoLongerOfferedAreDropped() = runBlocking {
        repository.replaceAllDto(ProductRequestHandlerImpl(client) { "de" }.getAllProducts().value.products)
        val dao = DatabaseModule().favoriteDao(database)
        val action = "PRODUCT_TICKEOS_CREATE_FAVORITE"
        // The identifier is taken from the stored product, so the favourite carries its full
        // serialized identifier rather than one built from the id alone.
        dao.insert(BaseFavoriteEntity(0, "Monatskarte", repository.getProductByIdentifier(ProductIdentifier(id = "2001"))!!.productIdentifier.serializedJsonString, null, null, null, action, null))
        // Id 9999 is not among the stub's products.
        dao.insert(BaseFavoriteEntity(0, "Alt", ProductIdentifier(id = "9999").serializedJsonString, null, null, null, action, null))

        FavoriteRepositoryImpl(dao, repository).deleteFavoritesNotMatchingAProduct()

        // Only the favourite of the product that is still offered remains.
        assertEquals(listOf("Monatskarte"), dao.getAll().map { it.favoriteName })
    }
}
