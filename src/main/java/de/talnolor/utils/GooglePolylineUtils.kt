/*
 * Turns points into the polyline text and back: encode rounds each point to 1e-5 degrees and
 * writes its latitude and longitude as differences from the previous point, and decode reads such
 * pairs back and adds them up. Both start from 0,0.
 */
package de.talnolor.utils

import de.talnolor.data.GeoPoint

/**
 * The encoded polyline format (points as zig-zag, base-64 style deltas of 1e-5 degrees) that route
 * segments are stored in.
 */
object GooglePolylineUtils {
    @JvmStatic
    fun encode(points: List<GeoPoint>): String {
        val out = StringBuilder()
        var lastLat = 0L
        var lastLon = 0L
        for (point in points) {
            val lat = Math.round(point.latitudeE6 / 10.0)
            val lon = Math.round(point.longitudeE6 / 10.0)
            encodeValue(lat - lastLat, out)
            encodeValue(lon - lastLon, out)
            lastLat = lat
            lastLon = lon
        }
        return out.toString()
    }

    @JvmStatic
    fun decode(encoded: String?): List<GeoPoint> {
        val points = ArrayList<GeoPoint>()
        if (encoded == null) return points
        var index = 0
        var lat = 0L
        var lon = 0L
        while (index < encoded.length) {
            val (dLat, afterLat) = decodeValue(encoded, index)
            val (dLon, afterLon) = decodeValue(encoded, afterLat)
            index = afterLon
            lat += dLat
            lon += dLon
            // Times 10 returns to the E6 scale, with the last digit 0: a latitudeE6 of 52520008,
            // encoded as 5252001, reads back as 52520010.
            points.add(GeoPoint((lat * 10).toInt(), (lon * 10).toInt()))
        }
        return points
    }

    private fun encodeValue(value: Long, out: StringBuilder) {
        // Zig-zag: the low bit carries the sign and negatives are inverted, so 3 gives 6 and -3
        // gives 5.
        var v = if (value < 0) (value shl 1).inv() else value shl 1
        while (v >= 0x20) {
            // Five bits a chunk, lowest first; 0x20 marks that another chunk follows, and 63 makes
            // each printable, so 6 is written as 'E'.
            out.append(((0x20 or (v and 0x1f).toInt()) + 63).toChar())
            v = v shr 5
        }
        out.append((v + 63).toInt().toChar())
    }

    private fun decodeValue(encoded: String, start: Int): Pair<Long, Int> {
        var result = 0L
        var shift = 0
        var index = start
        var b: Int
        do {
            b = encoded[index++].code - 63
            result = result or ((b and 0x1f).toLong() shl shift)
            shift += 5
        } while (b >= 0x20 && index < encoded.length)
        // Undoes the zig-zag: 5 has its low bit set, shifts to 2 and inverts to -3.
        val value = if (result and 1L != 0L) (result shr 1).inv() else result shr 1
        return value to index
    }
}
