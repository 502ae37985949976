/*
 * Robolectric test of the network map flow against a stub server. It lists the maps from the
 * configured server, downloads one by running NetworkMapWorker directly, reads tiles from the
 * downloaded archive and then deletes it. The server's URL is placed in ConfigInitializer before
 * each test; afterwards the setting is cleared and the server stopped, so neither outlives the
 * test.
 */
package de.talnolor.maps

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.core.ConfigInitializer
import app.core.ZipTileSource
import app.core.TileCoordinate
import de.talnolor.data.maps.NetworkMap
import de.talnolor.data.maps.NetworkMapDataProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import networkmaps.NetworkMapStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NetworkMapsTest {
    /**
     * JUnit creates a new instance for each test method, so each test starts its own server, which
     * tearDown stops.
     */
    private val server = NetworkMapStubServer.start()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = ConfigInitializer.instance.set("NETWORKMAP_SERVER_URL", server.url() + "/networkmaps")

    @After
    fun tearDown() {
        ConfigInitializer.instance.set("NETWORKMAP_SERVER_URL", null)
        server.stop()
    }

    /** The list comes from the network map server, a map is downloaded and its tiles are read offline. */
    @Test
    fun networkMapIsListedDownloadedAndReadOffline() = runBlocking {
        // getOrThrow turns a failed lookup into an exception, which fails the test at this point.
        val config = NetworkMapDataProvider.getNetworkMapConfig(context).getOrThrow()
        assertEquals(listOf("Liniennetz Bremen", "Tarifzonenplan"), config.maps.map { it.description })
        assertEquals("Liniennetzpläne", config.groups["NET"]!!.description)
        val map = config.maps.first()
        // The first map can be used offline but has not been downloaded yet, so it is not
        // available until the worker has run.
        assertTrue(map.isOffline)
        assertFalse(map.isAvailable)

        // The map goes to the worker as JSON under this exact key, and doWork is then called
        // directly, without WorkManager scheduling.
        val worker = TestListenableWorkerBuilder<NetworkMapWorker>(context)
            .setInputData(workDataOf("de.talnolor.maps.NetworkMapJobService.MAP" to Json.encodeToString(NetworkMap.serializer(), map)))
            .build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        assertTrue(map.isAvailable)
        // A file length equal to the served zip's size shows that the whole archive was written to
        // the map's storage path.
        assertEquals(server.zip(map.id).size.toLong(), File(map.externalStorageFilename).length())
        assertNotNull(map.getFallbackThumbnail(context))
        val tiles = ZipTileSource(context, map.cache!!)
        // Tile (1, 1, 1) is in the archive and (1, 0, 1) is not, so readTile returns null for an
        // absent tile instead of throwing.
        assertNotNull(tiles.readTile(TileCoordinate(1, 1, 1)))
        assertNull(tiles.readTile(TileCoordinate(1, 0, 1)))

        // Availability follows the file, so deleting it makes isAvailable false again.
        map.deleteFile()
        assertFalse(map.isAvailable)
    }
}
