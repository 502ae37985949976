/*
 * Checks BoundingBoxSerializer's handling of id references. A box given only by an id registered
 * in common decodes to that same instance, while an unknown id yields a BoundingBox holding just
 * that id.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class BoundingBoxSerializerTest {
    @Test
    fun idOnlyReferenceResolvesToTheRegisteredBoxAndUnknownIdsToTheUnsetBox() {
        val shared = BoundingBox(1, 2, 3, 4, "net")
        BoundingBoxSerializer.common["net"] = shared
        assertSame(shared, Json.decodeFromString(BoundingBox.serializer(), """{"id":"net"}"""))
        assertEquals(BoundingBox(id = "other"), Json.decodeFromString(BoundingBox.serializer(), """{"id":"other"}"""))
        // A box with full coordinates and no id must survive an encode and decode round trip
        // unchanged.
        val box = BoundingBox(52000000, 53000000, 8000000, 9000000)
        assertEquals(box, Json.decodeFromString(BoundingBox.serializer(), Json.encodeToString(BoundingBox.serializer(), box)))
    }
}
