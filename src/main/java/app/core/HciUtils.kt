package app.core

import app.core.ErrorResult2.ErrorCode
import de.talnolor.hci.model.HCICoreError
import de.talnolor.hci.model.HCIResult
import de.talnolor.hci.model.HCIServiceError

/** Helpers for the journey planner's results. */
object HciUtils {

    /**
     * The error a result reports, or null when it has none: a core error of the whole result
     * first, else the given service error. The code keeps the error's name where the app knows it
     * (AUTH, VERSION, LOCATION, H890, ...), CGI_FAIL otherwise; the server's text is the debug
     * message.
     */
    @JvmStatic
    fun toErrorInfo(result: HCIResult?, serviceError: HCIServiceError?): ErrorResult2? {
        if (result == null) return ErrorResult2(ErrorCode.RESPONSE_EMPTY, null, null)
        if (result.err != HCICoreError.OK) {
            return ErrorResult2(errorCode(result.err.name), null, result.errTxt)
        }
        if (serviceError == null || serviceError == HCIServiceError.OK) return null
        val text = result.svcResL.firstOrNull { it.err == serviceError }?.errTxt
        return ErrorResult2(errorCode(serviceError.name), null, text)
    }

    private fun errorCode(name: String): ErrorCode = ErrorCode.values().firstOrNull { it.name == name } ?: ErrorCode.CGI_FAIL

    /** The entry at [index], or null for a null or out-of-range index. */
    @JvmStatic
    fun <T> getListItem(list: List<T>?, index: Int?): T? = if (list == null || index == null) null else list.getOrNull(index)

    @JvmStatic
    fun <T> getOrNull(list: List<T>?, index: Int?): T? = getListItem(list, index)
}
