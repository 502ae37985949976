/*
 * Holds process-wide settings for recording HCI traffic: a record mode and a stack of file namers,
 * both read from MainConfig when the object is first accessed. A FileNamer turns a request into a
 * file name by hashing its serialized service request frames and filling its pattern.
 */
package de.talnolor.net.hci

import de.talnolor.app.MainConfig
import de.talnolor.hci.model.HCIRequest
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceRequestFrameSerializer
import de.talnolor.utils.EncryptionUtils
import haf.TalnolorJson
import haf.RecorderModeParser
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import java.util.Stack

object HciRecorder {
    var recordMode: Int

    init {
        recordMode = try {
            RecorderModeParser.parse(
                MainConfig.getInstance().getString(
                    "HCI_RECORDER_MODE", "OFF"
                )
            )
        } catch (e: Exception) {
            // fall back to the default mode if the configured value cannot be read
            1
        }
    }

    /**
     * Declared before the second init block because Kotlin runs initializers in source order, and
     * that block needs this stack to exist.
     */
    val namers = Stack<FileNamer>()

    /**
     * Builds file names from a pattern: %H is replaced by the request hash,
     * %h by its first 8 characters and %R by the method of the first request frame.
     */
    class FileNamer(
        val namePattern: String,
        val uniqueNames: Boolean,
        val extension: String,
    ) {
        // Counters are keyed by the name before any suffix and belong to one FileNamer, so a fresh
        // namer starts counting again.
        val counts = HashMap<String, Int>()

        fun buildFileName(request: HCIRequest): String {
            val hash = EncryptionUtils.sha(
                TalnolorJson.encodeToString(ListSerializer(HCIServiceRequestFrameSerializer()), request.svcReqL)
            )
            var name = namePattern
            name = name.replace("%H", hash)
            // This needs a hash of at least 8 characters, or substring throws.
            name = name.replace("%h", hash.substring(0, 8))
            name = name.replace("%R", request.svcReqL.firstOrNull()?.meth?.toString() ?: "")
            if (uniqueNames) {
                // The first occurrence stores 0 and gets no suffix, and repeats get _1, _2 and so
                // on, e.g. hci_X_ab12cd34, then hci_X_ab12cd34_1.
                val count = counts[name]?.plus(1) ?: 0
                counts[name] = count
                if (count > 0)
                    name += "_$count"
            }
            return StringBuilder(name).append(extension).toString()
        }
    }

    init {
        namers.clear()
        namers.push(
            FileNamer(
                namePattern = MainConfig.getInstance().getString(
                    "HCI_RECORDER_NAME_PATTERN", "hci_%R_%h"
                ), uniqueNames = MainConfig.getInstance().getBoolean(
                    "HCI_RECORDER_USE_UNIQUE_NAMES", false
                ), extension = ".json"
            )
        )
    }

    @Serializable
    class FileContent(
        var url: String? = null, var request: HCIRequest? = null, var result: HCIResult
    )
}
