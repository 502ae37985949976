/*
 * Turns a share-trip service result into share content after the base class error checks. Only the
 * first service result frame is read, and only its first share text is used.
 */
package app.core

import androidx.compose.runtime.internal.StabilityInferred
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceResultFrame
import de.talnolor.hci.model.HCIServiceResult_ShareTrip
import de.talnolor.hci.model.HCIShareText

@StabilityInferred(parameters = 0)
class ShareTripResultParser : ResultParserBase() {
    override fun toShareContent(result: HCIResult): ShareContent {
        checkForErrors(result)
        checkServiceResults(result)
        val frame = result.svcResL[0] as HCIServiceResultFrame
        val trip = frame.res as? HCIServiceResult_ShareTrip

        if (trip != null) {
            val texts: List<HCIShareText>? = trip.texts
            if (texts != null) {
                val text: HCIShareText? = ListHelpers.firstElement(texts)
                if (text != null) {
                    return ShareContent(text.subject, text.text)
                }
            }
        }

        // Reached when the frame holds another result type, has no texts, or has no first text.
        throw IllegalArgumentException("Expected HCIServiceResult_ShareTrip")
    }
}
