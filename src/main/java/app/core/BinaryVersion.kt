package app.core

import java.io.DataInputStream
import java.io.InputStream

class BinaryVersion(vararg numbers: Int) : NumberedVersion(*numbers) {
    companion object Reader {
        @JvmField
        val LATEST = BinaryVersion(1, 0, 7)

        init {
            // An empty version is created once at class initialization and not kept.
            BinaryVersion()
        }

        fun read(stream: InputStream): BinaryVersion {
            val dataInputStream = DataInputStream(stream)
            val numbers = (1..dataInputStream.readInt()).map { dataInputStream.readInt() }.toIntArray()
            return BinaryVersion(*numbers)
        }
    }
}
