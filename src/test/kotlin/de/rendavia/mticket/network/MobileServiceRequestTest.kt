/*
 * Calls the shop's mobileService request handlers directly against the stub server, with no
 * Android runtime: the product list with its category tree, cart pricing with its errors, and a
 * login followed by an authenticated sync. Each test has one MobileServiceKtorClient whose auth
 * provider reads a mutable header list on every request, so a header added after login applies to
 * the calls that follow. Two helpers build carts and products with zone and passenger fields.
 */
package de.rendavia.mticket.network

import app.core.ApiResult
import app.core.AuthHeader
import app.core.AuthProvider
import app.core.CartPriceRequestHandlerImpl
import app.core.ClientConfig
import app.core.LoginRequestHandlerImpl
import app.core.MobileServiceKtorClient
import app.core.ProductRequestHandlerImpl
import app.core.SyncRequestHandlerImpl
import de.rendavia.mobileservice.cartPrice.dto.CartDto
import de.rendavia.mobileservice.cartPrice.dto.CartPriceRequestDto
import de.rendavia.mobileservice.cartPrice.dto.CartProductDto
import de.rendavia.mobileservice.login.dto.AuthorizationCredentialsDto
import de.rendavia.mobileservice.login.dto.LoginRequestDto
import de.rendavia.mobileservice.payment.dto.ProductIdentifierDto
import de.rendavia.mobileservice.product.dto.TreeNodeDto
import de.rendavia.mobileservice.sync.dto.SyncRequestDto
import java.math.BigDecimal
import java.time.Instant
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import shop.ShopStubServer

/** The mobileService requests of the shop against the stub server (stubs/shop). */
class MobileServiceRequestTest {
    private val stub = ShopStubServer.startDefault(0)
    /**
     * The provider copies this list on every call, so a header added later only reaches later
     * requests.
     */
    private val auth = mutableListOf<AuthHeader>()
    private val client = MobileServiceKtorClient(
        ClientConfig("http", "127.0.0.1", stub.port(), "test", "device-1", "key"),
        { Instant.now() },
        { "de" },
        object : AuthProvider {
            override suspend fun getAuth() = auth.toList()
        },
    )

    @After
    fun stop() = stub.stop()

    /**
     * An EUR cart holding only the given products; the other lists are empty and the nullable
     * slots are left null.
     */
    private fun cart(vararg products: CartProductDto) =
        CartPriceRequestDto(cart = CartDto("EUR", null, listOf(), products.toList(), listOf(), null))

    /**
     * The passenger count is sent as a string, like the zone.
     */
    private fun product(id: String, zone: String, passengers: Int) = CartProductDto(
        identifier = ProductIdentifierDto("TICKeos", "tickeos", id),
        fields = buildJsonObject { put("zone", JsonPrimitive(zone)); put("passengers", JsonPrimitive(passengers.toString())) },
    )

    @Test
    fun productListHasTheProductsAndTheCategoryTree() = runBlocking {
        val result = ProductRequestHandlerImpl(client) { "de" }.getAllProducts()
        assertEquals(200, result.statusCode)
        assertEquals(listOf("Einzelticket Erwachsene", "Einzelticket Kinder", "Monatskarte", "Preisstufe I", "Preisstufe II", "Preisstufe III"), result.value.products.map { it.ticketName })
        // The first tree node must be a category whose items are product nodes; the casts fail the
        // test if the shape differs.
        val category = result.value.categoryTree[0] as TreeNodeDto.CategoryTreeNodeDto
        assertEquals(listOf("1001", "1002"), category.items.map { (it as TreeNodeDto.ProductTreeNodeDto).productIdentifier.id })
    }

    @Test
    fun cartPriceIsComputedFromZoneAndPassengers() = runBlocking {
        val handler = CartPriceRequestHandlerImpl(client)
        // Zone B for two passengers of 1001 and zone A for one passenger of 1002: the first line
        // costs 8.70 and the total is 10.20, so the second line costs 1.50.
        val priced = (handler.request(cart(product("1001", "B", 2), product("1002", "A", 1)), isAnon = true) as ApiResult.DataResult).value
        assertEquals(BigDecimal("10.20"), priced.cart.totalPrice)
        assertEquals(BigDecimal("8.70"), priced.cart.products[0].price)
        // a season ticket needs a login (an account error), an unknown zone is refused and not priced
        val refused = (handler.request(cart(product("2001", "A", 1), product("1001", "Z", 1)), isAnon = true) as ApiResult.DataResult).value
        // Account errors and item errors come back in separate lists.
        assertEquals(listOf("authentication_required"), refused.accountErrors.map { it.errorCode })
        assertEquals(listOf("invalid_zone"), refused.errors.map { it.errorCode })
        // The cart still comes back with a total even though both errors were raised.
        assertEquals(BigDecimal("59.00"), refused.cart.totalPrice)
    }

    @Test
    fun loginIsRefusedForAWrongPasswordAndItsTokenOpensTheSync() = runBlocking {
        val login = LoginRequestHandlerImpl(client)
        val wrong = login.login(LoginRequestDto(AuthorizationCredentialsDto("wrong", "anna@example.org")))
        // A wrong password gives status 401 and an empty list of authorization types, not an
        // exception.
        assertEquals(401, wrong.statusCode)
        assertTrue(wrong.value.authorizationTypes.isEmpty())
        val ok = login.login(LoginRequestDto(AuthorizationCredentialsDto("bremen2024", "anna@example.org")))
        val header = ok.value.authorizationTypes.single().header
        // The header value is built as the type, a space, then the value, and is added to the list
        // the provider reads.
        auth += AuthHeader(header.name, "${header.type} ${header.value}")
        // The sync is the first request that carries the header.
        val sync = SyncRequestHandlerImpl(client).syncRequest(SyncRequestDto()) as ApiResult.DataResult
        // One ticket and one credit for the logged-in customer; the credit's amount is a string.
        assertEquals(1, sync.value.tickets!!.size)
        assertEquals("12.50", sync.value.credits!!.single().credit)
    }
}
